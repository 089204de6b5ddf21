/*
 * Holds the hot-tip layout's bubble and text views, found by id once when the binding is built
 * from an inflated root. Outside code gets a binding only through inflate, since the constructor
 * is protected.
 */
package global.longbridge.android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import global.longbridge.android.R;
import global.longbridge.android.widgets.TipBubbleView;

/** Binding of main_tab_dynamic_red_hot: the feed tab's hot tip (bubble and its text). */
public class MainTabDynamicRedHotBinding extends ViewDataBinding {
    public final TipBubbleView bubbleView;
    public final TextView tipText;

    protected MainTabDynamicRedHotBinding(View root) {
        // No binding component and zero observed fields, so the binding only holds these views.
        super(null, root, 0);
        // findViewById gives null when the layout lacks the id, and the final field then stays
        // null.
        this.bubbleView = root.findViewById(R.id.bubble_view);
        this.tipText = root.findViewById(R.id.tip_text);
    }

    public static MainTabDynamicRedHotBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return new MainTabDynamicRedHotBinding(inflater.inflate(R.layout.main_tab_dynamic_red_hot, parent, attachToParent));
    }
}
