/*
 * Opens a separate Help window that shows the usage instructions over a black-to-dark-gray
 * gradient and closes when Okay is pressed. showHelpWindow builds every component on each call, so
 * each call opens a new window, centered on MainWindow.startMenu.
 */
package stuff;

import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EmptyBorder;

import windows.MainWindow;

public class Help {

	public static void showHelpWindow() {

		final JFrame frame = new JFrame("Help");
		// The anonymous panel fills itself with the gradient first and then lets Swing paint its
		// children on top.
		JPanel mainPanel = new JPanel() {
			private static final long serialVersionUID = 1L;

			@Override
			protected void paintComponent(Graphics g) {
				Graphics2D g2d = (Graphics2D) g;
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
				Color color2 = Color.darkGray;
				Color color1 = Color.BLACK;
				// Runs from black at the top to dark gray at getHeight() - 100 and stays dark gray
				// below that; e.g. on a 320 px high panel it reaches dark gray at 220 px.
				GradientPaint gp =
						new GradientPaint(0, 0, color1, 0, getHeight() - 100,
								color2);
				g2d.setPaint(gp);
				g2d.fillRect(0, 0, getWidth(), getHeight());
				super.paintComponent(g);
			}
		};
		// Non-opaque, so super.paintComponent does not paint a plain background over the gradient.
		mainPanel.setOpaque(false);

		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		JLabel popLabel =
				new JLabel(
						"<html> <font color='white'><b>Instructions</b><br> " +
								"Use this calculator to store your grades and view useful grade calculations! <br> " +
								"<br>The default save file is located in Documents/GradeCalcSave.txt<br> " +
								"The program will automatically look there upon start-up, and will automatically save any changes there upon exit." +
								"<br> " +
								"<br>You can save your grades to a custom location by clicking <b>Export Data</b> <br> " +
								"You can import grades from a custom save file by clicking <b>Import Data</b> <br>" +
								"<br><b>NEW:</b> You can login to your /x account by clicking the <b>Import /x Data</b> button. "
								+
								"This enables automatic grade  syncing from any computer with internet!<br>" +
								"New accounts can be created quickly at www.gradesync.example/x </font></html>",
						SwingConstants.CENTER);

		popLabel.setAlignmentX(Box.CENTER_ALIGNMENT);
		popLabel.setFont(new Font(popLabel.getFont().getFontName(), Font.PLAIN,
				14));

		JButton okay = new JButton("Okay");
		// Pressing Enter anywhere in the window fires Okay.
		frame.getRootPane().setDefaultButton(okay);
		okay.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Disposal is queued to run after the current event has finished.
				SwingUtilities.invokeLater(new Runnable() {

					@Override
					public void run() {
						frame.dispose();
					}
				});
			}
		});


		// Each filler is fixed at 20 px high (minimum, preferred and maximum alike), giving set
		// gaps above the text, between the text and the button, and below the button.
		mainPanel.add(new Box.Filler(new Dimension(0, 20),
				new Dimension(0, 20), new Dimension(0, 20)));
		frame.add(mainPanel);
		mainPanel.add(popLabel);
		popLabel.setBorder(new EmptyBorder(0, 10, 10, 0));
		mainPanel.add(new Box.Filler(new Dimension(0, 20),
				new Dimension(0, 20), new Dimension(0, 20)));
		// The glue takes any spare height, pushing the button toward the bottom of the window.
		mainPanel.add(Box.createVerticalGlue());
		mainPanel.add(okay);
		okay.setAlignmentX(Component.CENTER_ALIGNMENT);
		mainPanel.add(new Box.Filler(new Dimension(0, 20),
				new Dimension(0, 20), new Dimension(0, 20)));
		frame.setSize(new Dimension(550, 420));
		frame.setLocationRelativeTo(MainWindow.startMenu);
		frame.setVisible(true);
	}
}
