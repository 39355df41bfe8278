// Stand-in for Ahoy onboarder's AhoyOnboarderCard (title, description, icon and their colours and sizes)
package com.codemybrainsout.onboarder;

public class AhoyOnboarderCard {
    final String title;
    final String description;
    final int iconRes;
    int backgroundColor;
    int titleColor;
    int descriptionColor;
    float titleTextSize;
    float descriptionTextSize;

    public AhoyOnboarderCard(String title, String description, int iconRes) {
        this.title = title;
        this.description = description;
        this.iconRes = iconRes;
    }

    /** A colour resource id; so are the other colours. */
    public void setBackgroundColor(int colorRes) {
        backgroundColor = colorRes;
    }

    public void setTitleColor(int colorRes) {
        titleColor = colorRes;
    }

    public void setDescriptionColor(int colorRes) {
        descriptionColor = colorRes;
    }

    /** Size in sp. */
    public void setTitleTextSize(float size) {
        titleTextSize = size;
    }

    public void setDescriptionTextSize(float size) {
        descriptionTextSize = size;
    }

    // The icon keeps its own size.
    public void setIconLayoutParams(int iconWidth, int iconHeight, int marginTop, int marginLeft, int marginRight, int marginBottom) {
    }
}
