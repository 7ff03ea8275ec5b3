/*
 * Shows a list of SimpleListItem as rows with an icon and a name. It inflates the row layout only
 * when no recycled view is given, and it sets both fields again on each call.
 */
package app.quanonex.church.common.ui.widget

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ArrayAdapter
import android.widget.ImageView
import android.widget.TextView
import app.quanonex.church.R

class SimpleListAdapter constructor(context: Context, items: List<SimpleListItem>) : ArrayAdapter<SimpleListItem>(context, -1, items) {

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)!!
        val inflater = LayoutInflater.from(context)
        val view: View
        // A recycled row is reused as it is, so every convertView must come from this same layout;
        // the code below then overwrites its icon and text.
        if (convertView != null) {
            view = convertView
        } else {
            view = inflater.inflate(R.layout.view_simple_list_dialog_item, parent, false)
        }
        val iconImageView: ImageView = view.findViewById(R.id.iconImageView)
        val textView: TextView = view.findViewById(R.id.textView)

        // A null icon clears any image left over from a recycled row.
        iconImageView.setImageDrawable(item.icon)
        iconImageView.contentDescription = item.name
        textView.text = item.name

        return view
    }
}
