/*
 * Plain text editor that loads a diary's content from its list of lines.
 */
package com.renbedor.mydiary.model.datamodel;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.EditText;

import java.util.List;

/**
 * The diary's content editor.
 */
public class PictureAndTextEditorView extends EditText {
    public PictureAndTextEditorView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows the content, one list item a line. */
    public void setmContentList(List<String> contentList) {
        // Lines from MyFileUtils.GetContentByPathUrl come without their breaks, so ["a", "b"]
        // becomes "a\nb", and an empty list gives empty text.
        setText(TextUtils.join("\n", contentList));
    }
}
