/*
 * Builds the screen for one course: summary statistics at the top, a scrollable list of its marks
 * with Edit and Delete buttons, and buttons to add a mark, edit the course or go back.
 * CreateAndShowMarkPanel fills the single shared static panel, using a semester index and a course
 * index into MainWindow.semesterList. Every label copies its value from that course when it is
 * built, so the screen is a snapshot that has to be rebuilt through Updaters.updateMarkPanel after
 * the data changes. The handlers open AddCourse or AddMark dialogs, remove marks and upload when
 * logged in, and the Back handler empties the panel and refreshes the course and semester views.
 */
package windows;

import addWindows.AddCourse;
import addWindows.AddMark;

import java.awt.Color;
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

import objects.Course;
import objects.Mark;

import stuff.Calculations;
import stuff.Connect;
import stuff.Exporter;
import stuff.Updaters;

public class MarkPanel {
	/**
	 * One panel instance is shared by every call, and each call adds to it. It paints a vertical
	 * gradient that runs from dark blue at the top to black at 100 pixels above the bottom. Below
	 * that point the fill stays black.
	 */
	public static JPanel markPanel = new JPanel() {
		private static final long serialVersionUID = 1L;
		
		@Override
		protected void paintComponent(Graphics g) {
			Graphics2D g2d=(Graphics2D)g;
			g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
			Color color1 = new Color(11, 72, 115);
			Color color2 = Color.BLACK;
			GradientPaint gp;
			gp = new GradientPaint(0, 0, color1, 0, getHeight()-100, color2 );
			g2d.setPaint(gp);
			g2d.fillRect(0, 0, getWidth(), getHeight());
			// The gradient is filled before the superclass paints. Because the panel is made
			// non-opaque, the superclass paints no background over the gradient.
			super.paintComponent(g);
			}
	};
	/**
	 * This static loop counter ends up equal to the number of marks once the loop finishes. For
	 * that reason the button listeners read their mark index from the action command rather than
	 * from k.
	 */
	static int k;
	/**
	 * Create the Mark Panel, which contains all the marks and some info
	 * @param i which semester we're editing
	 * @param j which course we're editing
	 */
	public static void CreateAndShowMarkPanel(final int i, final int j) {
		markPanel.setOpaque(false);			
		// This method only appends components. A second call without first emptying the panel, as
		// the Back handler does with removeAll, would show the whole screen twice.
		markPanel.setLayout(new BoxLayout(markPanel, BoxLayout.Y_AXIS));

		// The number of marks is read once and sizes every per-mark array. If i or j is out of
		// range, the list lookups throw before anything is built. If the course has zero marks,
		// the loop is skipped and the scroll area stays empty.
		final int marksLength = MainWindow.semesterList.get(i).getCourseList().get(j).getMarkList().size(); //number of marks
		final JLabel labels[] = new JLabel[marksLength];
		final JPanel panels[] = new JPanel[marksLength];
		final JLabel markAndWeight[] = new JLabel[marksLength];
		final JLabel typeAndGoal[] = new JLabel[marksLength];
		final JPanel markPanels[] = new JPanel[marksLength];
		final JButton leftButtons[] = new JButton[marksLength];
		final JButton rightButtons[] = new JButton[marksLength];
		
		markPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		JLabel name = new JLabel("<html><center><font color='white'>"+MainWindow.semesterList.get(i).getCourseList().get(j).getName()+" </font></html>",SwingConstants.CENTER);
		name.setFont(new Font("Bahnschrift", Font.BOLD, 22));
		name.setAlignmentX(JPanel.CENTER_ALIGNMENT);
		markPanel.add(name);
		
		markPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		// The date label is created here but added near the end, below the row of Add and Edit
		// buttons.
		JLabel date = new JLabel("<html><center><font color='white'>Last Edited: "+MainWindow.semesterList.get(i).getCourseList().get(j).getLastEdit()+" </font></html>",SwingConstants.CENTER);
		date.setFont(new Font("Calibri", Font.BOLD, 12));
		date.setAlignmentX(JPanel.CENTER_ALIGNMENT);
		
		// This horizontal row puts the entry count, units and completion percentage side by side,
		// with 30-pixel margins at the outer edges.
		JPanel horiz1 = new JPanel();
		horiz1.setLayout(new BoxLayout(horiz1, BoxLayout.X_AXIS));
		horiz1.setOpaque(false);

		JLabel TotalUnits = new JLabel("<html><center><font color='white'>Units: "+MainWindow.semesterList.get(i).getCourseList().get(j).getUnits()+" </font></html>",SwingConstants.CENTER);
		TotalUnits.setFont(new Font("Calibri", Font.BOLD, 12));
		TotalUnits.setAlignmentX(JPanel.CENTER_ALIGNMENT);

		JLabel TotalCourses = new JLabel("<html><center><font color='white'>Total Entries: "+MainWindow.semesterList.get(i).getCourseList().get(j).getMarkList().size()+" </font></html>",SwingConstants.CENTER);
		TotalCourses.setFont(new Font("Calibri", Font.BOLD, 12));
		TotalCourses.setAlignmentX(JPanel.CENTER_ALIGNMENT);

		JLabel percCompleted = new JLabel("<html><center><font color='white'>Completed: "+Calculations.makeRounded(MainWindow.semesterList.get(i).getCourseList().get(j).getPercCompleted())+"% "+ " </font></html>",SwingConstants.CENTER);		
		percCompleted.setFont(new Font("Calibri", Font.BOLD, 12));
		percCompleted.setAlignmentX(JPanel.CENTER_ALIGNMENT);

		horiz1.add(Box.createRigidArea(new Dimension(30, 0)));
		horiz1.add(TotalCourses);
		horiz1.add(Box.createRigidArea(new Dimension(10, 0)));
		horiz1.add(TotalUnits);
		horiz1.add(Box.createRigidArea(new Dimension(10, 0)));
		horiz1.add(percCompleted);
		horiz1.add(Box.createRigidArea(new Dimension(30, 0)));
		
		markPanel.add(horiz1);
		
		JLabel average = new JLabel("<html><center><font color='white'>Average: "+Calculations.makeRounded(MainWindow.semesterList.get(i).getCourseList().get(j).getAvgPerc())+"% == "+MainWindow.semesterList.get(i).getCourseList().get(j).getAvgNum()+" == "+MainWindow.semesterList.get(i).getCourseList().get(j).getAvgLet()+" </font></html>",SwingConstants.CENTER);
		average.setFont(new Font("Calibri", Font.BOLD, 12));
		average.setAlignmentX(JPanel.CENTER_ALIGNMENT);

		JLabel highestGrade = new JLabel("<html><center><font color='white'>Highest Mark: "+MainWindow.semesterList.get(i).getCourseList().get(j).getHighMarkName()+" at "+Calculations.makeRounded(MainWindow.semesterList.get(i).getCourseList().get(j).getHighMarkPerc())+"% "+ " </font></html>",SwingConstants.CENTER);
		highestGrade.setFont(new Font("Calibri", Font.PLAIN, 12));
		highestGrade.setAlignmentX(JPanel.CENTER_ALIGNMENT);

		JLabel lowestGrade = new JLabel("<html><center><font color='white'>Lowest Mark: "+MainWindow.semesterList.get(i).getCourseList().get(j).getLowMarkName()+" at "+Calculations.makeRounded(MainWindow.semesterList.get(i).getCourseList().get(j).getLowMarkPerc())+"% "+ " </font></html>",SwingConstants.CENTER);		
		lowestGrade.setFont(new Font("Calibri", Font.PLAIN, 12));
		lowestGrade.setAlignmentX(JPanel.CENTER_ALIGNMENT);

		JLabel goal = new JLabel("<html><center><font color='white'>Goal: "+MainWindow.semesterList.get(i).getCourseList().get(j).getGoal()+"% "+ " -- "+MainWindow.semesterList.get(i).getCourseList().get(j).getGoalMessage()+" </font></html>",SwingConstants.CENTER);		
		goal.setFont(new Font("Calibri", Font.BOLD, 12));
		goal.setAlignmentX(JPanel.CENTER_ALIGNMENT);

		JLabel remainder = new JLabel("<html><center><font color='white'>"+MainWindow.semesterList.get(i).getCourseList().get(j).getRemainderMessage()+" </font></html>",SwingConstants.CENTER);		
		remainder.setFont(new Font("Calibri", Font.PLAIN, 12));
		remainder.setAlignmentX(JPanel.CENTER_ALIGNMENT);
		
		JLabel remainderPass = new JLabel("<html><center><font color='white'>"+MainWindow.semesterList.get(i).getCourseList().get(j).getRemainderPassMessage()+" </font></html>",SwingConstants.CENTER);		
		remainderPass.setFont(new Font("Calibri", Font.PLAIN, 12));
		remainderPass.setAlignmentX(JPanel.CENTER_ALIGNMENT);

		markPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		// Average, highest and lowest are shown only when some of the course is completed. At zero
		// percent the goal text is replaced by a no-marks message, but both remainder messages are
		// still added.
		if (MainWindow.semesterList.get(i).getCourseList().get(j).getPercCompleted()!=0) {
			markPanel.add(average);
			markPanel.add(highestGrade);
			markPanel.add(lowestGrade);
			markPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		}
		else goal.setText("<html><center><font color='white'> You Have no marks entered </font></html>");
		
		markPanel.add(goal);
		markPanel.add(remainder);
		markPanel.add(remainderPass);
		markPanel.add(Box.createRigidArea(new Dimension(0, 10)));

		// This is a plain JPanel that holds the mark cards in a column. The JScrollPane created on
		// the next line wraps it.
		JPanel scrollPane = new JPanel();
		scrollPane.setLayout(new BoxLayout(scrollPane, BoxLayout.Y_AXIS));
		JScrollPane classScroll = new JScrollPane(scrollPane);
		scrollPane.setBackground(Color.DARK_GRAY);
		// The preferred height is 310, but the maximum of 910 lets the vertical BoxLayout stretch
		// the list when the window has spare height.
		classScroll.setMaximumSize(new Dimension(270, 910));
		classScroll.setPreferredSize(new Dimension(270, 310));

		
		JButton edit = new JButton("Edit this course");
		edit.addActionListener(new ActionListener(){
			
			@Override
			public void actionPerformed(ActionEvent e) {
				// The dialog is built on the event dispatch thread through invokeLater. It
				// receives the fixed semester and course indices captured from the parameters.
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						JFrame edit = new AddCourse(true, i, j);
						System.out.println("Editing semester: "+ i);
						edit.setVisible(true);
					}
				});				
			}
			
		});
		
		// Each pass builds one card: the mark's name, a line or two of details, and an Edit/Delete
		// button row. The card is then added to the list with spacing before and after it.
		for(k=0; k<marksLength; k++) {
			/*
			 * To make a button, there are several things that needs to be done.
			 * In order:
			 * 1.Define it (self-explanatory)
			 * 2.Set the ActionListener and ActionCommand
			 * 3.Add the actionPerformed method
			 */
			labels[k] = new JLabel("<html><center><font color='white'>"+MainWindow.semesterList.get(i).getCourseList().get(j).getMarkList().get(k).name+"</font></html>",SwingConstants.CENTER);
			labels[k].setAlignmentX(JPanel.CENTER_ALIGNMENT);
			labels[k].setFont(new Font("Calibri", Font.PLAIN, 20));
			scrollPane.add(labels[k]);
			
			leftButtons[k] = new JButton("Edit");		
			// Each button stores its mark's position as a string in the action command. For
			// example, the third mark's buttons carry "2", which the listeners parse back into an
			// index.
			leftButtons[k].setActionCommand(String.valueOf(k));
			leftButtons[k].addActionListener(new ActionListener(){
				
				@Override
				public void actionPerformed(ActionEvent e) {
					// The dialog is created, the mark screen is rebuilt, and only then is the
					// dialog shown.
					JFrame popup = new AddMark(true, i, j, Integer.parseInt(e.getActionCommand()));
					Updaters.updateMarkPanel(i, j);					
					popup.setVisible(true);
				}
			});
			
			rightButtons[k] = new JButton("Delete");
			rightButtons[k].setActionCommand(String.valueOf(k));
			rightButtons[k].addActionListener(new ActionListener(){
				@Override
				public void actionPerformed(ActionEvent e) {
					// remove(int) deletes by position, so the marks after it shift down one place.
					// For example, deleting "1" from marks A, B, C leaves A, C. The old Delete
					// button for C would still carry "2", which is now out of range, so the panel
					// is rebuilt immediately to give the buttons fresh indices.
					MainWindow.semesterList.get(i).getCourseList().get(j).getMarkList().remove(Integer.parseInt(e.getActionCommand()));
					Updaters.updateMarkPanel(i,j);
					// The changed list is uploaded only while Connect.loggedIn is true.
					if(Connect.loggedIn) Exporter.upload();
					
				}				
			});
			
			panels[k] = new JPanel();
			panels[k].setLayout(new BoxLayout(panels[k], BoxLayout.X_AXIS));
			System.out.println("k is: "+k);
			
			markPanels[k] = new JPanel();
			markPanels[k].setLayout(new BoxLayout(markPanels[k], BoxLayout.Y_AXIS));
			markPanels[k].setOpaque(false);
			
			panels[k].add(leftButtons[k]);
			panels[k].add(Box.createRigidArea(new Dimension(40, 0)));
			panels[k].add(rightButtons[k]);
			panels[k].setOpaque(false);

			// The name label was already added to the list container above. A Swing component can
			// have only one parent, so adding it here moves it into the card.
			markPanels[k].add(labels[k]);

			// An entered mark shows its mark and weight, plus its type. A mark not yet entered
			// shows only its weight and its remainder message.
			if (MainWindow.semesterList.get(i).getCourseList().get(j).getMarkList().get(k).isEntered()) {
				markAndWeight[k] = new JLabel("<html><center><font color='white'>Mark: "+Calculations.makeRounded(MainWindow.semesterList.get(i).getCourseList().get(j).getMarkList().get(k).getMark())+"%"+" --- "+"Weight: "+Calculations.makeRounded(MainWindow.semesterList.get(i).getCourseList().get(j).getMarkList().get(k).getWeight())+"%"+" </font></html>",SwingConstants.CENTER);
				markAndWeight[k].setFont(new Font("Calibri", Font.PLAIN, 12));
				markAndWeight[k].setAlignmentX(JPanel.CENTER_ALIGNMENT);				
				markPanels[k].add(markAndWeight[k]);

				typeAndGoal[k] = new JLabel("<html><center><font color='white'>Type: "+MainWindow.semesterList.get(i).getCourseList().get(j).getMarkList().get(k).getType()+" </font></html>",SwingConstants.CENTER);
				typeAndGoal[k].setFont(new Font("Calibri", Font.PLAIN, 12));
				typeAndGoal[k].setAlignmentX(JPanel.CENTER_ALIGNMENT);				
				markPanels[k].add(typeAndGoal[k]);
			}
			
			else {
				markAndWeight[k] = new JLabel("<html><center><font color='white'>Weight: "+Calculations.makeRounded(MainWindow.semesterList.get(i).getCourseList().get(j).getMarkList().get(k).getWeight())+"%"+" </font></html>",SwingConstants.CENTER);
				markAndWeight[k].setFont(new Font("Calibri", Font.PLAIN, 12));
				markAndWeight[k].setAlignmentX(JPanel.CENTER_ALIGNMENT);				

				typeAndGoal[k] = new JLabel("<html><center><font color='white'>"+MainWindow.semesterList.get(i).getCourseList().get(j).getMarkList().get(k).getRemainderMessage()+" </font></html>",SwingConstants.CENTER);
				typeAndGoal[k].setFont(new Font("Calibri", Font.PLAIN, 12));
				typeAndGoal[k].setAlignmentX(JPanel.CENTER_ALIGNMENT);				
				markPanels[k].add(markAndWeight[k]);
				markPanels[k].add(typeAndGoal[k]);

			}
			
			markPanels[k].add(Box.createRigidArea(new Dimension(0, 3)));
			markPanels[k].add(panels[k]);
			// The etched border outlines the card. The maximum size of 230 by 100 set below keeps
			// the vertical BoxLayout from stretching the card across the full width of the list.
			markPanels[k].setBorder(BorderFactory.createEtchedBorder(EtchedBorder.LOWERED));
			markPanels[k].add(Box.createRigidArea(new Dimension(0, 10)));
			markPanels[k].setMaximumSize(new Dimension(230, 100)); 
			scrollPane.add(Box.createRigidArea(new Dimension(0, 10)));


			scrollPane.add(markPanels[k]);
			scrollPane.add(Box.createRigidArea(new Dimension(0, 15)));
		}
		
		classScroll.setAlignmentX(JPanel.CENTER_ALIGNMENT);
		// The scroll area goes below the statistics and above the Add and Edit buttons, so the
		// summary stays in view while the list scrolls.
		markPanel.add(classScroll);
		markPanel.add(Box.createRigidArea(new Dimension(0, 15)));


		JButton add = new JButton("Add a mark");
		add.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						
						// Unlike the Edit buttons, this opens the dialog with false and no
						// existing mark position. The panel is rebuilt before the dialog is shown,
						// the same as for Edit.
						JFrame popup = new AddMark(false, i, j, 99);
						Updaters.updateMarkPanel(i, j);					
						popup.setVisible(true);
						
					}
				});
			}
			
		});
		add.setAlignmentX(JPanel.CENTER_ALIGNMENT);

		
		JPanel horiz2 = new JPanel();
		horiz2.setLayout(new BoxLayout(horiz2, BoxLayout.X_AXIS));
		horiz2.setOpaque(false);
		horiz2.add(add);
		horiz2.add(Box.createRigidArea(new Dimension(20, 0)));
		horiz2.add(edit);
		// The Add and Edit buttons share one transparent row, 20 pixels apart.
		markPanel.add(horiz2);
		
		markPanel.add(date);
		
		markPanel.add(Box.createRigidArea(new Dimension(0, 15)));

		
		JButton back = new JButton("Back");
		back.addActionListener(new ActionListener(){

			@Override
			public void actionPerformed(ActionEvent e) {
				
				SwingUtilities.invokeLater(new Runnable() {
					@Override
					public void run() {
						// Going back shows the course panel again and empties this shared panel,
						// so the next call starts from nothing. It then refreshes the semester
						// count, the course list for semester i and the semester panel.
						CoursePanel.coursePanel.setVisible(true);
						markPanel.removeAll();
						Updaters.updateSemesterCount();
						Updaters.updateCoursePanel(i);					
						Updaters.updateSemPanel();			
					}
						
				});
			}
			
		});
		back.setAlignmentX(JPanel.CENTER_ALIGNMENT);
		
		JPanel horiz3 = new JPanel();
		horiz3.setLayout(new BoxLayout(horiz3, BoxLayout.X_AXIS));
		horiz3.setOpaque(false);
		
		horiz3.add(Box.createRigidArea(new Dimension(10, 0)));
		// The Back button is added straight to the main panel, centred, as the last component
		// before the bottom spacing.
		markPanel.add(back);
		markPanel.add(Box.createRigidArea(new Dimension(0, 10)));
	}
}
