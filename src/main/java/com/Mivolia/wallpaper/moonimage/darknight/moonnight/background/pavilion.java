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

        String[] fields = modifiers.split(",");

        if(fields.length>7) {

            if (isNumeric(fields[0].replace(" ", "")) && isNumeric(fields[1].replace(" ", "")) && isNumeric(fields[2].replace(" ", "")) && !fields[3].replace(" ", "").equals("") && !fields[4].replace(" ", "").equals("")) {

                countLimit = Long.parseLong(fields[0].replace(" ", ""));
                delay = Long.parseLong(fields[1].replace(" ", ""));
                dayLimit = Long.parseLong(fields[2].replace(" ", ""));
                sessionLimit = Long.parseLong(fields[3].replace(" ", ""));
                minHits = Long.parseLong(fields[4].replace(" ", ""));

                if (minHits < 1) {
                    minHits = 1;
                }

                threshold = Long.parseLong(fields[5].replace(" ", ""));

                mode = fields[6].replace(" ", "").toLowerCase();
                url = fields[7].replace(" ", "");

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
