// Stand-in for NiceDialog (com.othershe.nicedialog; not served by any registry here): binds the dialog's views once they are inflated.
package com.othershe.nicedialog;

public abstract class ViewConvertListener {
    public abstract void convertView(ViewHolder holder, BaseNiceDialog dialog);
}
