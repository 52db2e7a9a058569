import java.awt.Button;
import java.awt.Container;
import java.awt.Frame;
import java.awt.Label;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

// Shows a text with an OK button that closes it
public class Dialog extends java.awt.Dialog implements ActionListener
{
    public Dialog(Frame owner, String title, String text)
    {
        super(owner, title);
        add("Center", new Label(text));
        Button ok = new Button("OK");
        ok.addActionListener(this);
        add("South", ok);
        // The close box hides the dialog just as OK does
        addWindowListener(new CloseHandler(this));
        // Sizes the dialog to its label and button before first showing
        pack();
    }

    public void actionPerformed(ActionEvent e)
    {
        setVisible(false);
    }

    // The nearest Frame among c and its parents, or null
    static Frame ownerFrame(Container c)
    {
        while (c != null && !(c instanceof Frame))
            c = c.getParent();
        // The cast cannot fail: the loop stops only on a Frame or null
        return (Frame) c;
    }
}
