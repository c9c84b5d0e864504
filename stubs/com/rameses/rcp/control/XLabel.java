// Stand-in for the Rameses RCP Swing controls, which no registry serves: a plain JLabel.
package com.rameses.rcp.control;

import javax.swing.JLabel;

public class XLabel extends JLabel {
}
