/*
 * Lays out a Swing panel whose only content is a header block pinned to the top: a bold white
 * title label sits above a bordered action bar. Both widgets are created, styled and nested inside
 * the constructor, and no other state or behavior is kept.
 */
package shared.pageflow;

import com.rameses.rcp.control.XActionBar;
import com.rameses.rcp.control.XLabel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.Font;

import javax.swing.BorderFactory;
import javax.swing.JPanel;

public class PageFlowForm extends JPanel {
    private JPanel jPanel1;
    private JPanel jPanel2;
    private XActionBar xActionBar1;
    private XLabel xLabel1;
    
    public PageFlowForm() {
        initComponents();
    }

    private void initComponents() {
        this.jPanel1 = new JPanel();
        this.jPanel2 = new JPanel();
        this.xLabel1 = new XLabel();
        this.xActionBar1 = new XActionBar();
        
        this.setLayout(new BorderLayout());
        
        this.jPanel1.setLayout(new BorderLayout());

        this.jPanel2.setLayout(new BorderLayout());
        {
            this.xLabel1.setBackground(new Color(255,255,255));
            this.xLabel1.setFont(new Font("Arial", Font.BOLD, 18));
            this.xLabel1.setName("pageTitle");
            // The white background set above is painted only while the label is opaque.
            this.xLabel1.setOpaque(true);
            this.jPanel2.add(this.xLabel1, "Center");
        }
        this.jPanel1.add(this.jPanel2, "North");
        
        {
            this.xActionBar1.setBorder(BorderFactory.createLineBorder(new Color(153,153,153)));
            this.xActionBar1.setDynamic(true);
            this.xActionBar1.setName("actions");
            // In the South slot, BorderLayout stretches the bar to the panel's width and honors
            // only the preferred height, so the bar is 35 pixels tall and the width of 61 has no
            // effect.
            this.xActionBar1.setPreferredSize(new Dimension(61, 35));
            this.jPanel1.add(this.xActionBar1, "South");
        }
        
        // Placing the block in North keeps it at its preferred height instead of stretching it to
        // fill the whole panel.
        this.add(this.jPanel1, "North");
    }
    
}
