/* Stand-in for rorbin VerticalTabLayout (q.rorbin.verticaltablayout), not served by the registry:
 * a tab and the title it shows. */
package q.rorbin.verticaltablayout.widget;

import android.graphics.Color;

public interface ITabView {

    class TabTitle {
        String content = "";
        int textSize = 16;
        int selectedColor = Color.BLACK;
        int normalColor = Color.BLACK;

        public static class Builder {
            private final TabTitle title = new TabTitle();

            public Builder setContent(String content) {
                title.content = content;
                return this;
            }

            /**
             * In sp.
             */
            public Builder setTextSize(int size) {
                title.textSize = size;
                return this;
            }

            public Builder setTextColor(int selectedColor, int normalColor) {
                title.selectedColor = selectedColor;
                title.normalColor = normalColor;
                return this;
            }

            public TabTitle build() {
                return title;
            }
        }
    }

    /**
     * The app gives its tabs no badge.
     */
    class TabBadge {
    }

    /**
     * The app gives its tabs no icon.
     */
    class TabIcon {
    }
}
