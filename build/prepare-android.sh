#!/usr/bin/env bash
# Build step run by Maven (generate-sources): unpacks the AARs into the class path, makes R for the
# app and every AAR package with aapt, builds native-lib with gcc, and writes Robolectric's config.
set -euo pipefail
fw=$1
cd "$(dirname "$0")/.."
top=$(pwd); t=target
rm -rf $t/aar-x $t/generated-sources/r
mkdir -p $t/aar-x $t/classes $t/test-classes/com/android/tools $t/generated-sources/r $t/native
res=(-S src/main/res)
[ -d stubs/src/main/res ] && res+=(-S stubs/src/main/res)
pkgs=()
for aar in $t/aars/*.aar; do
    n=$(basename "$aar" .aar); d=$t/aar-x/$n
    unzip -qo "$aar" -d "$d"
    dest=$t/classes
    [[ $n == androidx.test.* ]] && dest=$t/test-classes
    for j in "$d"/classes.jar "$d"/libs/*.jar; do
        [ -f "$j" ] && unzip -qo "$j" -d "$dest"
    done
    rm -rf "$dest/META-INF"
    [[ $n == androidx.test.* ]] && continue
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        # aapt v1 rejects <id name="x"/> in values; the long form means the same.
        [ -f "$d/res/values/values.xml" ] && sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' "$d/res/values/values.xml"
        res+=(-S "$d/res")
    fi
    p=$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)
    [ -n "$p" ] && pkgs+=("$p")
done
extra=$(printf '%s\n' "${pkgs[@]}" | sort -u | paste -sd:)
aapt package -f -m --auto-add-overlay --non-constant-id -M src/main/AndroidManifest.xml "${res[@]}" \
    -A src/main/assets -I "$fw" -J $t/generated-sources/r --extra-packages "$extra" -F $t/resources.ap_

jh=${JAVA_HOME:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
gcc -shared -fPIC -I"$jh/include" -I"$jh/include/linux" src/main/cpp/native-lib.c -o $t/native/libnative-lib.so

cat > $t/test-classes/com/android/tools/test_config.properties <<P
android_resource_apk=$top/$t/resources.ap_
android_merged_manifest=$top/src/main/AndroidManifest.xml
android_merged_assets=$top/src/main/assets
android_custom_package=com.garvovo.expania
P
