/*
 * Builds the screen for one semester inside the shared static coursePanel. It has a header of
 * statistics read from MainWindow.semesterList, a scrollable column of one card per course, and
 * buttons to add a course, edit the semester or go back. Each call appends components to
 * coursePanel without clearing it, so the Back handler's removeAll is what empties it before the
 * next build. Course buttons find their course by index. Delete uses that index to remove the
 * course, asks Updaters.updateCoursePanel to refresh, and calls Exporter.upload when logged in.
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
import javax.swing.SwingUtilities;
import javax.swing.border.EtchedBorder;

import addWindows.AddCourse;
import addWindows.AddSemester;

import stuff.Calculations;
import stuff.Connect;
import stuff.Exporter;
import stuff.Updaters;

public class CoursePanel {



	/**
	 * Loop counter shared across the class. After the course loop it equals the number of courses,
	 * and the Add button's listener reads it later, at click time, not at build time.
	 */
	static int j;


	/**
	 * Single shared panel reused for every semester shown. Because it is static, its contents
	 * persist between calls until removeAll is called on it.
	 */
	public static JPanel coursePanel = new JPanel(){
		private static final long serialVersionUID = 1L;

		@Override
		protected void paintComponent(Graphics grphcs) {
			Graphics2D g2d = (Graphics2D) grphcs;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,RenderingHints.VALUE_ANTIALIAS_ON);
			Color color1 = new Color(11,72,115);
			Color color2 = Color.BLACK;
			// Vertical gradient from the blue at the top to black at height minus 100. This
			// constructor gives an acyclic paint, so on a 500-pixel-high panel everything from
			// y=400 down is solid black.
			GradientPaint gp = new GradientPaint(0, 0, color1, 0, getHeight()-100, color2);
			g2d.setPaint(gp);
			g2d.fillRect(0, 0, getWidth(), getHeight());
			// Called after the fill so children paint on top of the gradient. Because the panel is
			// set non-opaque, the superclass skips its own background fill and does not cover the
			// gradient.
			super.paintComponent(grphcs);
		}
	};


	/**
	 * Appends the whole view for the semester at semesterIndex, which must be a valid index into
	 * MainWindow.semesterList. It only fills coursePanel and never adds the panel to any container
	 * itself.
	 */
	public static void CreateAndShowCoursePanel(final int semesterIndex) {

		// Needed so the gradient drawn in paintComponent is not hidden by a default background
		// fill.
		coursePanel.setOpaque(false);
		coursePanel.setLayout(new BoxLayout(coursePanel,BoxLayout.Y_AXIS));

		System.out.println("i is: " + semesterIndex);
		// Parallel arrays with one slot per course. With an empty course list they have length
		// zero, and the loop below adds no cards, leaving the scroll area empty.
		final JLabel[] labels = new JLabel[MainWindow.semesterList.get(semesterIndex).getCourseList().size()];
		final JLabel[] courseAvg = new JLabel[MainWindow.semesterList.get(semesterIndex).getCourseList().size()];
		final JPanel[] panels = new JPanel[MainWindow.semesterList.get(semesterIndex).getCourseList().size()];
		final JPanel[] coursePanels = new JPanel[MainWindow.semesterList.get(semesterIndex).getCourseList().size()];
		final JButton[] leftButtons = new JButton[MainWindow.semesterList.get(semesterIndex).getCourseList().size()];
		final JButton[] rightButtons = new JButton[MainWindow.semesterList.get(semesterIndex).getCourseList().size()];
		
		coursePanel.add(Box.createRigidArea(new Dimension(0,10)));	// spacing
		final JLabel name = new JLabel("<html><center><font color='white'>" + MainWindow.semesterList.get(semesterIndex).getName() + " </font></html>", JLabel.CENTER);  // semester name
		name.setFont(new Font("Bahnschrift", Font.BOLD, 22));
		name.setAlignmentX(Component.CENTER_ALIGNMENT);
		coursePanel.add(name);
		coursePanel.add(Box.createRigidArea(new Dimension(0,10)));	// spacing
		final JLabel date = new JLabel("<html><center><font color='white'>" + "Last Edited: " +MainWindow.semesterList.get(semesterIndex).getLastEdit() + " </font></html>", JLabel.CENTER);
		date.setFont(new Font("Calibri", Font.BOLD, 12));
		date.setAlignmentX(Component.CENTER_ALIGNMENT);
		final JPanel horiz1 = new JPanel();
		horiz1.setLayout(new BoxLayout(horiz1,BoxLayout.X_AXIS));
		horiz1.setOpaque(false);
		final JLabel TotalUnits = new JLabel("<html><center><font color='white'>" + "Total Units: "+MainWindow.semesterList.get(semesterIndex).getTotalUnits() + " </font></html>", JLabel.CENTER);
		TotalUnits.setFont(new Font("Calibri", Font.BOLD, 12));
		TotalUnits.setAlignmentX(Component.CENTER_ALIGNMENT);
		final JLabel TotalCourses = new JLabel("<html><center><font color='white'>" + "Total Courses: "+MainWindow.semesterList.get(semesterIndex).getCourseList().size() + " </font></html>", JLabel.CENTER);
		TotalCourses.setFont(new Font("Calibri", Font.BOLD, 12));
		TotalCourses.setAlignmentX(Component.CENTER_ALIGNMENT);
		final JLabel percCompleted = new JLabel("<html><center><font color='white'>" + "Completed: "+ Calculations.makeRounded(MainWindow.semesterList.get(semesterIndex).getPercCompleted()) + "% " +" </font></html>", JLabel.CENTER);
		percCompleted.setFont(new Font("Calibri", Font.BOLD, 12));
		percCompleted.setAlignmentX(Component.CENTER_ALIGNMENT);
		horiz1.add(Box.createRigidArea(new Dimension(30,0)));
		horiz1.add(TotalCourses);
		horiz1.add(Box.createRigidArea(new Dimension(10,0)));
		horiz1.add(TotalUnits);
		horiz1.add(Box.createRigidArea(new Dimension(10,0)));
		horiz1.add(percCompleted);
		horiz1.add(Box.createRigidArea(new Dimension(30,0)));
		coursePanel.add(horiz1);
		System.out.println("NUM"+MainWindow.semesterList.get(semesterIndex).getAvgPerc());
		JLabel average = new JLabel("<html><center><font color='white'>" + "Average: " + Calculations.makeRounded(MainWindow.semesterList.get(semesterIndex).getAvgPerc()) + "% == " + MainWindow.semesterList.get(semesterIndex).getAvgNum() + " == " + MainWindow.semesterList.get(semesterIndex).getAvgLet() + " </font></html>", JLabel.CENTER);
		average.setFont(new Font("Calibri", Font.BOLD, 12));
		average.setAlignmentX(Component.CENTER_ALIGNMENT);  
		JLabel highestGrade = new JLabel("<html><center><font color='white'>" + "Highest Course: " + MainWindow.semesterList.get(semesterIndex).getHighCourseName() + " at " + Calculations.makeRounded(MainWindow.semesterList.get(semesterIndex).getHighCoursePerc()) + "% " + " </font></html>", JLabel.CENTER);
		highestGrade.setFont(new Font("Calibri", Font.PLAIN, 12));
		highestGrade.setAlignmentX(Component.CENTER_ALIGNMENT);
		JLabel lowestGrade = new JLabel("<html><center><font color='white'>" + "Lowest Course: " + MainWindow.semesterList.get(semesterIndex).getLowCourseName() + " at " + Calculations.makeRounded(MainWindow.semesterList.get(semesterIndex).getLowCoursePerc()) + "% " + " </font></html>", JLabel.CENTER);
		lowestGrade.setFont(new Font("Calibri", Font.PLAIN, 12));
		lowestGrade.setAlignmentX(Component.CENTER_ALIGNMENT);
		JLabel goal = new JLabel("<html><center><font color='white'>" + "Goal: " + MainWindow.semesterList.get(semesterIndex).getGoal() + "% " + " -- " + MainWindow.semesterList.get(semesterIndex).getGoalMessage() + " </font></html>", JLabel.CENTER);
		goal.setFont(new Font("Calibri", Font.BOLD, 12));
		goal.setAlignmentX(Component.CENTER_ALIGNMENT);
		JLabel remainder = new JLabel("<html><center><font color='white'>" + MainWindow.semesterList.get(semesterIndex).getRemainderMessage() + " </font></html>", JLabel.CENTER);
		remainder.setFont(new Font("Calibri", Font.PLAIN, 12));
		remainder.setAlignmentX(Component.CENTER_ALIGNMENT);

		coursePanel.add(Box.createRigidArea(new Dimension(0,10)));
		// The average, highest and lowest lines appear only when some marks are entered. A
		// completion of exactly zero swaps the goal text for a no-marks notice, while the
		// remainder line is still added.
		if (MainWindow.semesterList.get(semesterIndex).getPercCompleted() != 0) {
			coursePanel.add(average);
			coursePanel.add(highestGrade);
			coursePanel.add(lowestGrade);
			coursePanel.add(Box.createRigidArea(new Dimension(0,10)));
		} else {
			goal.setText("<html><center><font color='white'> You Have no marks entered </font></html>");
		}
		coursePanel.add(goal);
		coursePanel.add(remainder);

		coursePanel.add(Box.createRigidArea(new Dimension(0,10)));

		final JPanel scrollPane = new JPanel();

		scrollPane.setLayout(new BoxLayout(scrollPane,BoxLayout.Y_AXIS));
		JScrollPane classScroll = new JScrollPane(scrollPane);
		scrollPane.setBackground(Color.DARK_GRAY);
		// Under BoxLayout the scroll area prefers 310 pixels of height but may grow to 910, while
		// its width stays at 270.
		classScroll.setMaximumSize(new Dimension(270,910));
		classScroll.setPreferredSize(new Dimension(270,310));


		JButton edit = new JButton("Edit this semester");
		edit.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// Runs later on the event thread and opens an AddSemester window given the
						// flag true and this semester's index.
						JFrame edit = new AddSemester(true, semesterIndex);
						System.out.println("Editing semester: " + semesterIndex);
						edit.setVisible(true);
					}
				});

			}
		});



		for (j =0;j < MainWindow.semesterList.get(semesterIndex).getCourseList().size();j++) {
			labels[j] = new JLabel("<html><center><font color='white'>" + MainWindow.semesterList.get(semesterIndex).getCourseList().get(j).name + "</font></html>", JLabel.CENTER);
			labels[j].setAlignmentX(Component.CENTER_ALIGNMENT);
			labels[j].setFont(new Font("Calibri", Font.PLAIN, 20));
			// Courses whose isEmpty returns true get a fixed message instead of their average and
			// entered percentages.
			if (!MainWindow.semesterList.get(semesterIndex).getCourseList().get(j).isEmpty()) {
				courseAvg[j] = new JLabel("<html><center><font color='white'>" + " Avg: " + Calculations.makeRounded(MainWindow.semesterList.get(semesterIndex).getCourseList().get(j).getAvgPerc()) + "% --- Entered: " + Calculations.makeRounded(MainWindow.semesterList.get(semesterIndex).getCourseList().get(j).getPercCompleted()) + "% </font></html>", JLabel.CENTER);
			} else {
				courseAvg[j] = new JLabel("<html><center><font color='white'>" + " No marks entered " + "</font></html>", JLabel.CENTER);
			}
			courseAvg[j].setAlignmentX(Component.CENTER_ALIGNMENT);
			courseAvg[j].setFont(new Font("Calibri", Font.PLAIN, 12));
			leftButtons[j] = new JButton("View/Edit");
			// The row index is stored as the action command and parsed back on click. Reading j
			// would not work, because by the time any listener runs, j has moved on to the course
			// count.
			leftButtons[j].setActionCommand(String.valueOf(j));
			leftButtons[j].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) {
					// Hides this screen, builds the mark panel for the chosen course, and adds it
					// to MainWindow.startMenu next to the now hidden course panel.
					coursePanel.setVisible(false);
					MarkPanel.CreateAndShowMarkPanel(semesterIndex, Integer.parseInt(e.getActionCommand()));
					MainWindow.startMenu.add(MarkPanel.markPanel);
				}
			});
			rightButtons[j] = new JButton("Delete");
			rightButtons[j].setActionCommand(String.valueOf(j));
			rightButtons[j].addActionListener(new ActionListener() {
				public void actionPerformed(ActionEvent e) { 
					// The course is removed by int position, so later courses shift down one place
					// and the indices stored in the other buttons no longer match. The panel is
					// therefore refreshed through Updaters.updateCoursePanel, and the change is
					// uploaded only when Connect.loggedIn is true.
					MainWindow.semesterList.get(semesterIndex).getCourseList().remove(Integer.parseInt(e.getActionCommand()));
					Updaters.updateCoursePanel(semesterIndex);
					if (Connect.loggedIn){
						Exporter.upload();
					}
				}

			});
			panels[j] = new JPanel();
			panels[j].setLayout(new BoxLayout(panels[j],BoxLayout.X_AXIS));

			coursePanels[j] = new JPanel();
			coursePanels[j].setLayout(new BoxLayout(coursePanels[j],BoxLayout.Y_AXIS));
			coursePanels[j].setOpaque(false);
			panels[j].add(leftButtons[j]);
			panels[j].add(Box.createRigidArea(new Dimension(40,0)));
			panels[j].add(rightButtons[j]);
			panels[j].setOpaque(false);

			coursePanels[j].add(labels[j]);
			coursePanels[j].add(courseAvg[j]);
			coursePanels[j].add(Box.createRigidArea(new Dimension(0,10)));
			coursePanels[j].add(panels[j]);
			coursePanels[j].setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			coursePanels[j].add(Box.createRigidArea(new Dimension(0,10)));
			// Caps each card at 230 by 100 so BoxLayout does not stretch it across the scroll
			// width or hand it spare height.
			coursePanels[j].setMaximumSize(new Dimension(230,100));

			scrollPane.add(Box.createRigidArea(new Dimension(0,10)));
			scrollPane.add(coursePanels[j]);
			scrollPane.add(Box.createRigidArea(new Dimension(0,15)));
		}


		classScroll.setAlignmentX(Component.CENTER_ALIGNMENT);

		coursePanel.add(classScroll);
		coursePanel.add(Box.createRigidArea(new Dimension(0,15)));

		JButton add = new JButton("Add a course");		// add a course to the list
		add.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						// j is read when the button is pressed. Just after this method returns it
						// equals the course count, for example 4 when courses sit at indexes 0 to
						// 3, which is one past the last course.
						JFrame popup = new AddCourse(false, semesterIndex,j);
						popup.setVisible(true);
					}
				});

			}
		});
		add.setAlignmentX(Component.CENTER_ALIGNMENT);
		final JPanel horiz2 = new JPanel();
		horiz2.setLayout(new BoxLayout(horiz2,BoxLayout.X_AXIS));
		horiz2.setOpaque(false);
		horiz2.add(add);
		horiz2.add(Box.createRigidArea(new Dimension(20,0)));
		horiz2.add(edit);
		coursePanel.add(horiz2);

		coursePanel.add(date);
		coursePanel.add(Box.createRigidArea(new Dimension(0,15)));


		JButton back = new JButton("Back");	
		back.addActionListener(new ActionListener() {				// handles navigating back to the semester panel
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {

						// Returns to the semester list. The course panel is emptied and removed
						// from startMenu, and the mark panel is emptied and removed as well in
						// case a course was opened. Then the semester panel is refreshed.
						SemesterPanel.semPanel.setVisible(true);
						coursePanel.removeAll();
						Updaters.updateSemesterCount();
						MainWindow.startMenu.remove(coursePanel);
						coursePanel.removeAll();
						MainWindow.startMenu.remove(coursePanel);
						MainWindow.startMenu.remove(MarkPanel.markPanel);
						MarkPanel.markPanel.removeAll();
						MainWindow.startMenu.remove(MarkPanel.markPanel);
						Updaters.updateSemPanel();
					}
				});

			}
		});
		back.setAlignmentX(Component.CENTER_ALIGNMENT);
		edit.setAlignmentX(Component.CENTER_ALIGNMENT);
		final JPanel horiz3 = new JPanel();
		horiz3.setLayout(new BoxLayout(horiz3,BoxLayout.X_AXIS));
		horiz3.setOpaque(false);
		horiz3.add(Box.createRigidArea(new Dimension(10,0)));


		// Back sits alone at the bottom, below the add and edit row and the last-edited date.
		coursePanel.add(back);
		coursePanel.add(Box.createRigidArea(new Dimension(0,10)));
	}
}
