package model;

/**
 * Palette model shared by ColorPickAdapter and ColorChangeListener.
 */
public final class ColorPickDefs {

    /**
     * One palette entry: its colour, its number on the picture and its state in the palette.
     */
    public static final class ColorItem {
        public String hexColor = "";
        public int number;
        public boolean selected;
        public boolean finished;
    }
}
