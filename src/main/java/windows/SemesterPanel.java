/*
 * Builds the semester list screen on one shared static panel painted with a blue-to-black
 * gradient, filling it from MainWindow.semesterList each time CreateAndShowSemPanel runs. Each
 * semester gets a bordered card with its name, either an average or a "No marks entered" note, and
 * View/Edit and Delete buttons, all stacked in a scrollable column. Each button carries its
 * semester's list index as its action command. View/Edit passes that index to CoursePanel. Delete
 * removes that entry, calls Updaters.updateSemPanel and uploads through Exporter when
 * Connect.loggedIn is set. The builder only appends to semPanel, so the Back handler empties it,
 * letting the next build start clean.
 */
package windows;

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

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import addWindows.AddSemester;
import stuff.Calculations;
import stuff.Connect;
import stuff.Exporter;
import stuff.Updaters;

public class SemesterPanel {
	/**
	 * Shared loop counter for the build loop. The listeners never read it; they parse their index
	 * from the action command, because by click time the loop has left it at the list size.
	 */
	static int i;
	//initiates main panel
	public static JPanel semPanel = new JPanel() {
		private static final long serialVersionUID = 1L;
		@Override
		protected void paintComponent(Graphics grphcs) {
            Graphics2D g2d = (Graphics2D) grphcs;
            g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
            Color color1 = new Color(11, 72, 115);
            Color color2 = Color.BLACK;
            // The gradient runs from blue at the top to black 100 pixels above the bottom edge,
            // and past that point the acyclic paint stays black. For example, on a 600-pixel-tall
            // panel, rows 500 to 599 are solid black.
            GradientPaint gp = new GradientPaint(0, 0, color1, 0, getHeight()-100, color2);           
            g2d.setPaint(gp);
            g2d.fillRect(0, 0, getWidth(), getHeight());
            // Called after the fill; because the panel is set non-opaque, the superclass paints no
            // background over the gradient.
            super.paintComponent(grphcs);
        }
	};
	
	public static void CreateAndShowSemPanel() {
		//initiates main panel
		semPanel.setOpaque(false);
		semPanel.setLayout(new BoxLayout(semPanel, BoxLayout.Y_AXIS));
		
		//creates title and changes its text when there are 0 semesters
		JLabel title = new JLabel("<html><center><font color='white'> Current semesters: </font></html>", SwingConstants.CENTER);
		// Checked only when the panel is built, so later changes to the list show only after a
		// rebuild.
		if (MainWindow.semesterList.size() == 0) {
			title.setText("<html><center><font color='white'> You have no semesters </font></html>");
		}
		title.setAlignmentX(Component.CENTER_ALIGNMENT);
		title.setFont(new Font("Bahnschrift", Font.BOLD, 22));
		
		//necessary arrays
		JLabel[] labels = new JLabel[MainWindow.semesterList.size()];
		JPanel[] panels = new JPanel[MainWindow.semesterList.size()];
		JPanel[] coursePanels = new JPanel[MainWindow.semesterList.size()];
		JLabel[] courseAvg = new JLabel[MainWindow.semesterList.size()];
		JButton[] leftButtons = new JButton[MainWindow.semesterList.size()];
		JButton[] rightButtons = new JButton[MainWindow.semesterList.size()];

		//adds necessary elements to main panel
		semPanel.add(Box.createRigidArea(new Dimension(0, 15)));
		semPanel.add(title);
		semPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		
		//creates a scroll pane for semesters
		JPanel scrollPane = new JPanel();
		scrollPane.setLayout(new BoxLayout(scrollPane, BoxLayout.Y_AXIS));
		JScrollPane semScroll = new JScrollPane(scrollPane);
		scrollPane.setBackground(Color.DARK_GRAY);
		// The maximum width stops BoxLayout from stretching the scroll area across the whole
		// panel.
		semScroll.setMaximumSize(new Dimension(270, 1030));
		semScroll.setPreferredSize(new Dimension(270, 400));

		//loops through all semesters and adds them one by one
		for (i = 0; i < MainWindow.semesterList.size(); i++) {
			//creates labels with name of semester and buttons 
			labels[i] = new JLabel("<html><center><font color='white'>" + MainWindow.semesterList.get(i).name + "</font></html>", SwingConstants.CENTER);
			labels[i].setAlignmentX(Component.CENTER_ALIGNMENT);
			labels[i].setFont(new Font("Calibri", Font.PLAIN, 20));
			leftButtons[i] = new JButton("View/Edit");
			// The index is stored as text and parsed back in the listener; for the third semester
			// it is "2".
			leftButtons[i].setActionCommand(String.valueOf(i));
			//defines button action by accessing/opening selected semester's panel
			leftButtons[i].addActionListener(new ActionListener() {
				@Override
				public void actionPerformed(ActionEvent e) {
					semPanel.setVisible(false);
					// Hides this screen, then builds the course screen for the clicked semester
					// and attaches it to the start menu.
					CoursePanel.CreateAndShowCoursePanel(Integer.parseInt(e.getActionCommand()));
					MainWindow.startMenu.add(CoursePanel.coursePanel);
				}
			});
			rightButtons[i] = new JButton("Delete");
			rightButtons[i].setActionCommand(String.valueOf(i));
			//defines button action by removing the semester in the list and uploading if logged in
			rightButtons[i].addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
					System.out.println("should remove: " + e.getActionCommand());
					// Removes by the stored index. That index refers to the list as it stood when
					// the panel was built, and later entries shift down by one; for example,
					// deleting "1" out of three semesters moves the old index 2 to 1.
					MainWindow.semesterList.remove(Integer.parseInt(e.getActionCommand()));
					Updaters.updateSemPanel();
					// Uploads only when logged in; otherwise the removal exists only in the
					// in-memory list.
					if (Connect.loggedIn) {
						Exporter.upload();
					}
				}
			});
			panels[i] = new JPanel();
			panels[i].setLayout(new BoxLayout(panels[i], BoxLayout.X_AXIS));

			panels[i].add(leftButtons[i]);
			panels[i].add(Box.createRigidArea(new Dimension(40, 0)));
			panels[i].add(rightButtons[i]);
			panels[i].setOpaque(false);

			coursePanels[i] = new JPanel();
			coursePanels[i].setLayout(new BoxLayout(coursePanels[i], BoxLayout.Y_AXIS));
			coursePanels[i].setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			//if statement to automatically display average of semester if it has values
			if (MainWindow.semesterList.get(i).getPercCompleted() != 0) {
				courseAvg[i] = new JLabel("<html><center><font color='white'>Avg: " + Calculations.makeRounded(MainWindow.semesterList.get(i).getAvgPerc()) + "% </font></html>", SwingConstants.CENTER);
			} else {
				courseAvg[i] = new JLabel("<html><center><font color='white'> No marks entered </font></html>", SwingConstants.CENTER);
			}
			courseAvg[i].setAlignmentX(Component.CENTER_ALIGNMENT);
			courseAvg[i].setFont(new Font("Calibri", Font.PLAIN, 12));

			coursePanels[i].add(labels[i]);
			coursePanels[i].add(courseAvg[i]);
			coursePanels[i].add(Box.createRigidArea(new Dimension(0, 8)));
			coursePanels[i].add(panels[i]);
			coursePanels[i].add(Box.createRigidArea(new Dimension(0, 10)));
			coursePanels[i].setOpaque(false);
			// Caps each card at 230 pixels wide, so it fits inside the 270-pixel scroll area.
			coursePanels[i].setMaximumSize(new Dimension(230, 100));
			scrollPane.add(Box.createRigidArea(new Dimension(0, 10)));
			scrollPane.add(coursePanels[i]);
			scrollPane.add(Box.createRigidArea(new Dimension(0, 10)));
		}
		//adds everything onto main panel
		semScroll.setAlignmentX(Component.CENTER_ALIGNMENT);
		semPanel.add(semScroll);
		semPanel.add(Box.createRigidArea(new Dimension(0, 20)));
		JButton add = new JButton("Add a semester");
		//defines add button action
		add.addActionListener(new ActionListener() {
			@Override
			public void actionPerformed(ActionEvent e) {
				// Opens the add popup on a later turn of the event queue, not inside this click
				// handler.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						JFrame popup = new AddSemester(false, 0);
						popup.setVisible(true);
					}
				});
			}
		});
		add.setAlignmentX(Component.CENTER_ALIGNMENT);
		semPanel.add(add);
		semPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		JButton back = new JButton("Back");
		//Defines back button and also removes this panel and the course panel
		back.addActionListener(new ActionListener() {
		@Override
		public void actionPerformed(ActionEvent e) {
			    //first re-opens main menu, then clears info and removes this panel
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						// The main menu is shown first and the count refreshed, then this screen
						// and the course screen are emptied and detached. Emptying semPanel
						// matters because the next CreateAndShowSemPanel call appends to the same
						// static panel and would otherwise duplicate its contents.
						MainWindow.mainPanel.setVisible(true);
						Updaters.updateSemesterCount();
						semPanel.removeAll();
						MainWindow.startMenu.remove(semPanel);
						CoursePanel.coursePanel.removeAll();
						MainWindow.startMenu.remove(CoursePanel.coursePanel);
					}
				});
			}
		});
		back.setAlignmentX(Component.CENTER_ALIGNMENT);
		JPanel horiz3 = new JPanel();
		horiz3.setLayout(new BoxLayout(horiz3, BoxLayout.X_AXIS));
		horiz3.setOpaque(false);
		horiz3.add(Box.createRigidArea(new Dimension(10, 0)));
		semPanel.add(back);
		semPanel.add(Box.createRigidArea(new Dimension(0, 10)));
	}
}
