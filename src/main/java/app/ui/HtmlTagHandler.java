/*
 * Handles two list tags for Html text. Each opening li starts a new line with a bullet, and each
 * closing ul adds a line break. Any other tag adds nothing.
 */
package app.ui;

import android.text.Editable;
import android.text.Html;

import org.xml.sax.XMLReader;

/**
 * Convert HTML to Android text.
 * */
public class HtmlTagHandler implements Html.TagHandler {

    @Override
    public void handleTag(boolean opening, String tag, Editable editable,
                          XMLReader xmlReader) {

        if (tag.equals("ul") && !opening)
        {
            editable.append("\n");
        }

        if (tag.equals("li") && opening)
        {
            editable.append("\n\u2022 ");
        }
    }
}
