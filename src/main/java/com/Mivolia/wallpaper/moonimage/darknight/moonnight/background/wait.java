package com.Mivolia.wallpaper.moonimage.darknight.moonnight.background;

public class wait{

    public preserve bloom;
    public long fund;

}
