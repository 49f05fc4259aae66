package com.Mivolia.wallpaper.moonimage.darknight.moonnight.background;

public class pavilion {

    long countLimit;
    long delay;
    long dayLimit;
    long sessionLimit;
    long minHits;
    long threshold;

    String mode;
    String url;

    public pavilion(String modifiers) {

        String[] o = modifiers.split(",");

        if(o.length>7) {

            if (isNumeric(o[0].replace(" ", "")) && isNumeric(o[1].replace(" ", "")) && isNumeric(o[2].replace(" ", "")) && !o[3].replace(" ", "").equals("") && !o[4].replace(" ", "").equals("")) {

                countLimit = Long.parseLong(o[0].replace(" ", ""));
                delay = Long.parseLong(o[1].replace(" ", ""));
                dayLimit = Long.parseLong(o[2].replace(" ", ""));
                sessionLimit = Long.parseLong(o[3].replace(" ", ""));
                minHits = Long.parseLong(o[4].replace(" ", ""));

                if (minHits < 1) {
                    minHits = 1;
                }

                threshold = Long.parseLong(o[5].replace(" ", ""));

                mode = o[6].replace(" ", "").toLowerCase();
                url = o[7].replace(" ", "");

            } else {

                countLimit = 0;
                delay = 0;
                dayLimit = 0;
                sessionLimit = 0;
                minHits = 0;
                threshold = 0;

                mode = "";
                url = "";

            }

        }else{

            countLimit = 0;
            delay = 0;
            dayLimit = 0;
            sessionLimit = 0;
            minHits = 0;
            threshold = 0;

            mode = "";
            url = "";

        }

    }


    public boolean isNumeric(String str)
    {
        try
        {
            Long.parseLong(str);
        }
        catch(NumberFormatException nfe)
        {
            return false;
        }
        return true;
    }

}
