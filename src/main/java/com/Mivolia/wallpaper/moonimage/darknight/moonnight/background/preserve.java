package com.Mivolia.wallpaper.moonimage.darknight.moonnight.background;

// Field names are the JSON keys read by Gson.
public class preserve {

    public String faster11;
    public String faster12;
    public String faster21;
    public String faster22;
    public String faster31;
    public String faster32;
    public String faster41;
    public String faster42;
    public String hired;
    public String mckenzie;
    public long stems;
    public long rooms;
    public long rendered;
    public long sopan;
    public String dwarakaa;
    public String sujay;
    public long saleem;

}
