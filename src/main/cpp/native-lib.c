/* native-lib: the keys MyApplication and BaseFragmentActivity ask for. They come from settings
 * (environment variables, see README.md); no key is written here. */
#include <jni.h>
#include <stdlib.h>

static jstring setting(JNIEnv *env, const char *name) {
    const char *value = getenv(name);
    return (*env)->NewStringUTF(env, value ? value : "");
}

JNIEXPORT jstring JNICALL Java_com_garvovo_expania_MyApplication_otpKey(JNIEnv *env, jobject thiz) {
    return setting(env, "EXPANIA_OTP_KEY");
}

JNIEXPORT jstring JNICALL Java_com_garvovo_expania_MyApplication_otpValue(JNIEnv *env, jobject thiz) {
    return setting(env, "EXPANIA_OTP_TEMPLATE");
}

JNIEXPORT jstring JNICALL Java_com_garvovo_expania_activities_BaseFragmentActivity_apiKey(JNIEnv *env, jobject thiz) {
    return setting(env, "EXPANIA_MAPS_API_KEY");
}
