/*
 * Builds a window for adding a mark to a course, or editing one, in the shared
 * MainWindow.semesterList. The constructor lays out name, mark, weight and type inputs in a grid,
 * pre-fills them when editing, and leaves the window hidden; the caller must make it visible. On
 * save, name and weight are checked, the values are written to the mark at markIndex or to a newly
 * appended mark, the course's mark panel is refreshed through Updaters, and the window closes.
 * When Connect.loggedIn is set, the data is then uploaded through Exporter.
 */
package addWindows;

import extensions.PopupFrame;

import java.awt.BorderLayout;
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
import java.util.Arrays;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

import stuff.Calculations;
import stuff.Connect;
import stuff.Exporter;
import stuff.Updaters;

import windows.MainWindow;

public class AddMark extends JFrame{

	private static final long serialVersionUID = 1L;

	/**
	 * Prefix for the field labels: "New " when editing, empty when adding.
	 */
	String editing;
	/**
	 * Heading text shown in the title label, chosen by the edit flag.
	 */
	String editingMain;

	/**
	 * When edit is true, all three indices must point at an existing semester, course and mark,
	 * because they are read straight away for pre-filling. When adding, only semesterIndex and
	 * courseIndex are used, and markIndex is ignored.
	 */
	public AddMark(boolean edit, int semesterIndex, int courseIndex, int markIndex){
		super("Edit Mark");
		if (edit){
			editing = "New ";
			editingMain = "Edit the Mark";

			this.setTitle("Edit the Mark");
		}
		else{
			editing = "";
			editingMain = "Add a Mark";

			this.setTitle("Add a Mark");
		}

		// Final reference that lets the anonymous button listeners dispose this window.
		final AddMark frame = this;

		//Background
		JPanel mainPanel = new JPanel() {

			private static final long serialVersionUID = 1L;

			@Override
			protected void paintComponent(Graphics g) {
				Graphics2D g2d = (Graphics2D) g;
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
						RenderingHints.VALUE_ANTIALIAS_ON);
				Color color1 = Color.GRAY;
				Color color2 = Color.BLACK;
				// Vertical gradient from gray at the top to black at 100 pixels above the bottom
				// edge; below that point the fill stays solid black.
				GradientPaint gp = new GradientPaint(0, 0, color1, 0, getHeight() - 100, color2);
				g2d.setPaint(gp);
				g2d.fillRect(0, 0, getWidth(), getHeight());
				super.paintComponent(g);
			}
		};
		// Non-opaque, so super.paintComponent does not paint over the gradient drawn above.
		mainPanel.setOpaque(false);
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		//Window title
		JLabel titleLabel = new JLabel("<html><font color= 'white'><center> " + editingMain + "</font></html>", SwingConstants.CENTER);
		titleLabel.setFont(new Font("Calibri" ,Font.PLAIN,20));
		titleLabel.setAlignmentX(Component.CENTER_ALIGNMENT);

		//Panel for mark data
		JPanel dataPanel = new JPanel(new SpringLayout());

		//Mark name label and field
		JLabel nameLabel = new JLabel("<html><font color= 'white'><center> " + editing + "Name:" + "</font></html>", SwingConstants.TRAILING);
		JTextField nameField = new JTextField();
		nameLabel.setLabelFor(nameField);
		nameField.setMaximumSize(new Dimension(90,23));
		nameField.setPreferredSize(new Dimension(90,23));
		dataPanel.add(nameLabel);
		dataPanel.add(nameField);

		//Dumb spacer
		JLabel spacer1 = new JLabel();
		spacer1.setPreferredSize(new Dimension(30,10));
		dataPanel.add(spacer1);

		//Mark label and field
		JLabel markLabel = new JLabel("<html><font color= 'white'><center> " + editing + "Mark:" + "</font></html>", SwingConstants.TRAILING);
		JTextField markField = new JTextField();
		markLabel.setLabelFor(markField);
		markField.setMaximumSize(new Dimension(55,23));
		markField.setPreferredSize(new Dimension(55,23));
		dataPanel.add(markLabel);
		JPanel markHolder = new JPanel(new SpringLayout());
		markHolder.add(markField);
		// Shows the accepted mark formats next to the field: a percentage, a/b, or blank. The save
		// handler does not check this field; its text goes straight to setMarkString.
		JLabel markLabelEnd = new JLabel("<html><font color = 'white'> %  <i> ---- </i>  a/b  <i> ---- </i>   blank</font></html>");
		markHolder.add(Box.createRigidArea(new Dimension(5, 0)));
		markHolder.add(markLabelEnd);
		markHolder.setOpaque(false);
		markHolder.setLayout(new BoxLayout(markHolder, BoxLayout.X_AXIS));
		dataPanel.add(markHolder);

		//Dumb spacer
		JLabel spacer2 = new JLabel();
		spacer1.setPreferredSize(new Dimension(30,10));
		dataPanel.add(spacer2);

		//Weight textfield and % label in another panel for alignment
		JLabel weightLabel = new JLabel("<html><font color = 'white'><center> " + editing + "Weight:" + "</font></html>", SwingConstants.TRAILING);
		dataPanel.add(weightLabel);
		JTextField weightField = new JTextField();
		weightLabel.setLabelFor(weightField);
		JPanel weightHolder = new JPanel(new SpringLayout());
		weightHolder.add(weightField);
		weightField.setMaximumSize(new Dimension(35,23));
		weightField.setPreferredSize(new Dimension(35,23));
		dataPanel.add(weightHolder);
		JLabel weightLabelEnd = new JLabel("<html><font color = 'white'> %</font></html>");
		weightHolder.add(Box.createRigidArea(new Dimension(5, 0)));
		weightHolder.add(weightLabelEnd);
		weightHolder.setOpaque(false);
		weightHolder.setLayout(new BoxLayout(weightHolder, BoxLayout.X_AXIS));

		//Spacer filling the third column
		JLabel spacer3 = new JLabel();
		dataPanel.add(spacer3);

		//String of all possible types of marks
		String markTypes[] = {"Final Mark", "Estimate ± 10%", "Estimate ± 20%", "Estimate ± 30%", "Bonus",};

		//JComboBox of all marks types + their label
		JComboBox typeBox = new JComboBox(markTypes);
		JLabel typeLabel = new JLabel("<html><font color= 'white'><center> " + editing + "Type:" + "</font></html>", SwingConstants.TRAILING);
		typeLabel.setLabelFor(typeBox);
		typeBox.setMaximumSize(new Dimension(130,23));
		typeBox.setPreferredSize(new Dimension(130,23));
		dataPanel.add(typeLabel);
		JPanel typeHolder = new JPanel();
		typeHolder.add(typeBox);
		typeHolder.setOpaque(false);
		typeHolder.setLayout(new BoxLayout(typeHolder, BoxLayout.X_AXIS));
		dataPanel.add(typeHolder);

		//Another spacer
		JLabel spacer4 = new JLabel();
		dataPanel.add(spacer4);

		//Make the mark data grid
		dataPanel.setOpaque(false);
		// Twelve components were added row by row (label, holder, spacer) × 4, which fills the
		// 4-row, 3-column grid exactly. Adding or removing a field must keep the component count
		// equal to rows × columns.
		SpringUtilities.makeCompactGrid(dataPanel,4,3,6,6,10,10);

		//If supposed to be filled with data
		if (edit){
			nameField.setText(MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().get(markIndex).getName()); //Set up mark name
			weightField.setText(Calculations.makeRounded(MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().get(markIndex).getWeight())); //Set up mark weight
			typeBox.setSelectedIndex(Arrays.asList(markTypes).indexOf(MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().get(markIndex).getType())); //Set up mark type
			// An unentered mark leaves the mark field blank. Saving without typing into it keeps
			// the mark unentered.
			if (MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().get(markIndex).isEntered()){ //If the mark has been entered
				markField.setText(MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().get(markIndex).getMarkString()); //Set up mark data
			}
		}


		//Save button
		JButton save = new JButton("Save Changes");
		save.setAlignmentX(Component.CENTER_ALIGNMENT);
		save.addActionListener(new ActionListener() {

			public void actionPerformed(ActionEvent e) { 

				//Checks there are no errors
				if (nameField.getText().isEmpty() || weightField.getText().isEmpty() || !weightField.getText().matches("(\\d+(?:\\.\\d+)?)")){
					//Warn the user
					JFrame popup = new PopupFrame("Please Enter all fields", "Please enter name and weight, weight should be a number");
					// The window stays open so the user can correct the fields; nothing is
					// changed.
					popup.setVisible(true);
				}
				else{
					// Editing writes to the existing mark at markIndex. Adding creates a new mark
					// and writes to it through getLast.
					if (edit){ //Editing
						//Changes all the data associated with the mark
						MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().get(markIndex).setName(nameField.getText());
						MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().get(markIndex).setWeight(Double.parseDouble(weightField.getText()));
						MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().get(markIndex).setType(typeBox.getSelectedItem().toString());
						// A blank mark field only sets the entered flag to the string "false"; any
						// earlier mark string is left on the mark.
						if (markField.getText().isEmpty()){
							MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().get(markIndex).setEntered("false");
						}
						else{
							MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().get(markIndex).setMarkString(markField.getText());
							MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().get(markIndex).setEntered("true");
						}
						Updaters.updateMarkPanel(semesterIndex, courseIndex); //Updates labels
					}
					else{ //Adding
						//Add a mark
						MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).addMark(nameField.getText(), semesterIndex, courseIndex);
						//Sets up all the data associated with the mark
						MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().getLast().setWeight(Double.parseDouble(weightField.getText()));
						MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().getLast().setType(typeBox.getSelectedItem().toString());
						if (markField.getText().isEmpty()){ //Not entered yet
							MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().getLast().setEntered("false");
						}
						else{ //Already entered
							MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().getLast().setMarkString(markField.getText());
							MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getMarkList().getLast().setEntered("true");
						}
						// Both branches refresh the mark panel of the same course, so its labels
						// reflect the new values before the window closes.
						Updaters.updateMarkPanel(semesterIndex, courseIndex); //Updates labels
					}
					frame.dispose(); //Ends the window
				}
				
				//Uploads info
				if(Connect.loggedIn){
					Exporter.upload();
				}
			}
		});
		// Pressing Enter anywhere in the window triggers the save handler.
		frame.getRootPane().setDefaultButton(save); //Press enter to do the default action

		//Non save button
		JButton cancel = new JButton("Cancel");
		cancel.setAlignmentX(Component.CENTER_ALIGNMENT);
		cancel.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent e) {
				// Closes without writing anything back to the mark list.
				frame.dispose();
			}
		});

		//Adds all the elements with little bit of space in between
		mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		mainPanel.add(titleLabel);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 30)));
		mainPanel.add(dataPanel);
		// Smaller gap than the course window uses, making room for the extra type row.
		mainPanel.add(Box.createRigidArea(new Dimension(0, 45)));
		mainPanel.add(save);
		mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
		mainPanel.add(cancel);

		this.setMinimumSize(new Dimension(350,370)); //Minimum size

		this.add(mainPanel, BorderLayout.CENTER); //Add mainpanel

		// Set as soon as the window is built, so the flag is raised even if the user later
		// cancels.
		MainWindow.unsaved = true; //There are now unsaved changes
		// Centers over the start menu window; the caller decides when to show it.
		this.setLocationRelativeTo(MainWindow.startMenu); //Center relative to start menu
		this.setVisible(false); //Stays hidden until shown by the caller
	}

}
