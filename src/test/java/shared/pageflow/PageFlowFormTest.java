/*
 * Builds a PageFlowForm and walks its component tree to find named children. It checks the title
 * label's font and opacity and the action bar's preferred size. It also checks where BorderLayout
 * places the header in the form and the action bar in the header, and the bar's size once both are
 * laid out.
 */
package shared.pageflow;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.util.HashMap;
import java.util.Map;

import javax.swing.JPanel;

import org.junit.jupiter.api.Test;

import com.rameses.rcp.control.XActionBar;
import com.rameses.rcp.control.XLabel;

class PageFlowFormTest {
    /**
     * Depth-first walk; if two components share a name, the one found later replaces the earlier
     * one in the map.
     */
    private static void collect(Container c, Map<String, Component> named) {
        for (Component child : c.getComponents()) {
            if (child.getName() != null) {
                named.put(child.getName(), child);
            }
            if (child instanceof Container) {
                collect((Container) child, named);
            }
        }
    }

    @Test
    void buildsWithItsTitleAndActionBar() {
        PageFlowForm form = new PageFlowForm();
        Map<String, Component> named = new HashMap<>();
        collect(form, named);

        XLabel title = (XLabel) named.get("pageTitle");
        assertEquals(new Font("Arial", Font.BOLD, 18), title.getFont());
        assertTrue(title.isOpaque());
        XActionBar actions = (XActionBar) named.get("actions");
        assertEquals(new Dimension(61, 35), actions.getPreferredSize());

        // Relies on the header panel being the form's first child.
        JPanel header = (JPanel) form.getComponent(0);
        assertEquals(BorderLayout.NORTH, ((BorderLayout) form.getLayout()).getConstraints(header));
        assertEquals(BorderLayout.SOUTH, ((BorderLayout) header.getLayout()).getConstraints(actions));
        // The form needs a size before layout can place anything. header.doLayout is called
        // separately because laying out the form sets the header's bounds but not those of the
        // header's own children.
        form.setSize(400, 300);
        form.doLayout();
        header.doLayout();
        // In the SOUTH slot the bar spans the header's full 400-pixel width and keeps its 35-pixel
        // preferred height.
        assertEquals(400, actions.getWidth());
        assertEquals(35, actions.getHeight());
    }
}
