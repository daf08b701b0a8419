/* Stand-in for rorbin VerticalTabLayout (q.rorbin.verticaltablayout), not served by the registry:
 * one tab, its title in the selected or the normal colour. */
package q.rorbin.verticaltablayout.widget;

import android.content.Context;
import android.view.Gravity;
import android.widget.TextView;

public class TabView extends TextView implements ITabView {
    private TabTitle title;

    public TabView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setPadding(0, 30, 0, 30);
    }

    public TabView setTitle(TabTitle title) {
        this.title = title;
        setText(title.content);
        setTextSize(title.textSize);
        setTextColor(isSelected() ? title.selectedColor : title.normalColor);
        return this;
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        if (title != null) {
            setTextColor(selected ? title.selectedColor : title.normalColor);
        }
    }
}
