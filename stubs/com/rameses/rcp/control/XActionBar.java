// Stand-in for the Rameses RCP Swing controls, which no registry serves: a plain JPanel
// that only records whether its actions are dynamic.
package com.rameses.rcp.control;

import javax.swing.JPanel;

public class XActionBar extends JPanel {
    private boolean dynamic;

    public void setDynamic(boolean dynamic) {
        this.dynamic = dynamic;
    }
}
