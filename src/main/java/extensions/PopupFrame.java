package extensions;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.border.EmptyBorder;

import windows.MainWindow;

/**
 * {@link PopupFrame} is a {@link JFrame} which is really just for giving warning or information to the user.
 * {@link PopupFrame} should only be used when notifying users where a nag box of some sort is actually necessary and relevant. 
 */
public class PopupFrame extends JFrame {
	/**
	 * Message window whose only control is an Okay button that closes it.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Creates a popup frame with a given title and a warning/information message for the user
	 * @param title of the popup {@link JFrame}
	 * @param message information or warning message to be given to the user 
	 */
	public PopupFrame(String title, String message) {
		super(title);//create a new frame

		final PopupFrame frame = this;//reference to this frame so the okay button can dispose it
		
		JPanel mainPanel = new JPanel();//the main panel for the popup frame
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));//sets it's layout to be box layout for organization
		
		// The message is wrapped in html so the label wraps long text to the frame width. Any
		// markup inside the message is rendered, not shown as text.
		JLabel popLabel = new JLabel("<html>"+ message + "</html>");//notification for user
		popLabel.setBorder(new EmptyBorder(10,10,10,10));//sets the borders for the label
		
		JButton okay = new JButton("Okay");//a okay button to dispose the window once reading has finished
		
		popLabel.setAlignmentX(CENTER_ALIGNMENT);//makes sure at all times the label is in the center of the frame
		okay.setAlignmentX(CENTER_ALIGNMENT);//makes sure at all times that the okay button is in the center of the frame
		
		// okay button code, on action performed, closes the frame
		okay.addActionListener(new ActionListener(){
			// Disposes only this popup. The window that opened it is left unchanged.
			public void actionPerformed(ActionEvent e) {frame.dispose();}});
		
		//adds everything to the main panel
		mainPanel.add(Box.createRigidArea(new Dimension(0, 20)));
		mainPanel.add(popLabel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 30)));
		mainPanel.add(okay);
		
		//standard frame initializing code, sets width, height, positions it relative to the start menu, adds main panel
		this.setMinimumSize(new Dimension(450, 200));
		this.setSize(new Dimension(450, 200));
		this.setLocationRelativeTo(MainWindow.startMenu);
		this.add(mainPanel, BorderLayout.CENTER);
		// Built hidden. Callers show it with setVisible(true), as AddSemester does.
		this.setVisible(false);
	}

}
