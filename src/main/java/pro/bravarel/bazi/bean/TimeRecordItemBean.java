/*
 * List item holding an id, text content, and footer text with a flag and a TextView buffer type.
 */
package pro.bravarel.bazi.bean;

import android.widget.TextView;

public class TimeRecordItemBean {
    public String uuid;
    public String content;
    public CharSequence textFooterLocal;
    public boolean footerLocal;
    public TextView.BufferType bufferTypeFooterLocal;
}
