/*
 * Locates the two bundled font files in a fonts folder under AppGlobals.rootDir and reports
 * whether both exist. FontApplier and FontStyleBuilder ask it for the folder and file names, and
 * treat the fonts as usable only when areFontsInstalled is true.
 */
package com.ixlavan.shuowen.utils.font;

import com.ixlavan.shuowen.utils.AppGlobals;
import com.ixlavan.shuowen.utils.DebugChecker;

import java.io.File;

/**
 * Lazily created singleton that finds the font files under the app's storage folder.
 */
public class FontManager {

    private static FontManager instance;
    private static final String PRIMARY_FONT_FILE = "dict_songa.ttf";
    private static final String EXTEND_FONT_FILE = "dict_song_extend.ttf";

    /**
     * Creating the instance also creates the fonts folder and any missing parent folders.
     */
    private FontManager() {
        String fontDir = getFontDir();
        File path = new File(fontDir);
        if (!path.exists()) {
            path.mkdirs();
        }
    }

    public static FontManager getInstance() {
        if (instance == null) {
            instance = new FontManager();
        }
        return instance;
    }

    public void reset() {
    }

    /**
     * The name is AppGlobals.rootDir followed by "fonts/", so that value must end with a
     * separator.
     */
    public String getFontDir() {
        return AppGlobals.rootDir + "fonts/";
    }

    /**
     * Always returns 0.
     */
    public int getFontIndex(){
        if (!areFontsInstalled()) {
            return 0;
        }
        return 0;
    }

    /**
     * Works like areFontsInstalled, but also reports a missing font to DebugChecker before
     * returning false.
     */
    public boolean checkFontInstalled() {
        if (!areFontsInstalled()) {
            DebugChecker.throwIfDebuggableMessage("KKDictTypeface is not Exist");
            return false;
        }
        return true;
    }


    /**
     * Both files must exist. With only the primary present this returns false, and callers fall
     * back to system fonts.
     */
    public boolean areFontsInstalled() {
        String primaryPath = getFontDir() + PRIMARY_FONT_FILE;
        String extendPath = getFontDir() + EXTEND_FONT_FILE;
        File primary = new File(primaryPath);
        File extend = new File(extendPath);
        return primary.exists() && extend.exists();
    }

    public String getExtendFontFileName() {
        return EXTEND_FONT_FILE;
    }

    public String getFontFileName() {
        return PRIMARY_FONT_FILE;
    }

    public static final int STYLE_PRIMARY = 1;
    public static final int STYLE_SECONDARY = 1;
}
