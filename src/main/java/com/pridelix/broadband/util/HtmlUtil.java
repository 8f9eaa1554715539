/*
 * Makes HTML images fill their container by inserting width="100%" before every "src" and then
 * deleting inline px widths such as "width: 300px;".
 */
package com.pridelix.broadband.util;

public class HtmlUtil {

    /**
     * 在每个src前插入width="100%"，并移除以px为单位的宽度style属性
     */
    public static String removeImageWidthStyle(String html){
        StringBuilder sb = new StringBuilder(html);
        int count = 0;
        int index = 0;
        while(index != -1){
            index++;
            index = html.indexOf("src", index);

            if(index != -1){
                // Match positions come from the unchanged html, so each earlier 13-character
                // insertion adds an offset. The third match is shifted by 26.
                sb.insert(index + count * "width=\"100%\" ".length(),"width=\"100%\" ");
            }
            count++;
        }
        String result = sb.toString();
        return result.replaceAll("width\\s*:\\s*[0-9]+([.]{1}[0-9]+){0,1}px;","");
    }

}
