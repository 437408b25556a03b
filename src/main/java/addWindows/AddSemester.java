package addWindows;

import extensions.PopupFrame;

import java.awt.BorderLayout;
import java.awt.Color;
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
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

import objects.Semester;

import stuff.Connect;
import stuff.Exporter;
import stuff.Updaters;

import windows.MainWindow;

/*
 * This class is used for both adding and editing a semester.
 */

public class AddSemester extends JFrame{
	private static final long serialVersionUID = 1L;
	
	String editing;
	String editingMain; 
	
	/**
	 * Frame for adding a semester when edit is false, or for editing the one at semesterIndex when
	 * edit is true. semesterIndex is read only in edit mode. The frame is built hidden, so the
	 * caller must make it visible.
	 */
	public AddSemester(boolean edit, int semesterIndex){
		// Both branches below replace this title.
		super("Edit Semester");
		
		// In edit mode the field labels read "New Name:" and "New Goal:".
		if(edit){//if user chooses to edit a semester
			editing = "New ";
			editingMain = "Edit the semester";
			this.setTitle("Edit the semester");
		}
		else{
			editing = "";
			editingMain = "Add a semester";
			this.setTitle("Add a semester");
		}
		
		//reference to this frame for use in the listeners
		final AddSemester frame = this;
			
		//main panel to be filled
		JPanel mainPanel = new JPanel(){
			private static final long serialVersionUID = 1L;
			// Fills the gradient before calling super. The panel is non-opaque, so super does not
			// paint a background over it.
			protected void paintComponent(Graphics g){
				
				Graphics2D g2d = (Graphics2D)g;
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				
				//sets gradient colours for main panel
				Color color1 = Color.GRAY;
				Color color2 = Color.BLACK;
				// The gradient reaches black at getHeight() - 100 and stays black below that. On a
				// 370 px panel it is black from y = 270 down.
				GradientPaint gp = new GradientPaint(0, 0, color1, 0, getHeight() - 100, color2);
				
				//paints the gradient background
				g2d.setPaint(gp);
				g2d.fillRect(0,0, getWidth(), getHeight());
				super.paintComponent(g);
			}
		};
		// If this were opaque, super.paintComponent would fill the background and hide the
		// gradient.
		mainPanel.setOpaque(false);
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
			
		//title label for the window
		JLabel titleLabel = new JLabel("<html><font color= 'white'><center> "+editingMain+"</font></html>", SwingConstants.CENTER);
		titleLabel.setFont(new Font("Calibri",Font.PLAIN, 20));
		titleLabel.setAlignmentX(CENTER_ALIGNMENT);
		
		//panel layout for entering stuff
		JPanel dataPanel = new JPanel(new SpringLayout());
		
		//user enters name
		JLabel nameLabel = new JLabel("<html><font color= 'white'><center> "+editing+"Name:"+"</font></html>", SwingConstants.RIGHT);
		final JTextField nameField = new JTextField();
		nameLabel.setLabelFor(nameField);
		// The maximum size stops the field from stretching to fill the grid cell.
		nameField.setMaximumSize(new Dimension(90,23));
		nameField.setPreferredSize(new Dimension(90,23));
		dataPanel.add(nameLabel);
		dataPanel.add(nameField);
		
		//spacer
		JLabel spacer = new JLabel();
		// Fills the third column of the first row. The grid below places children in add order, so
		// six children must be added in this order.
		spacer.setPreferredSize(new Dimension(30, 10));
		dataPanel.add(spacer);
		
		//user explains goal
		JLabel goalLabel = new JLabel("<html><font color = 'white'><center> "+ editing+"Goal:"+"</font></html>", SwingConstants.RIGHT);
		dataPanel.add(goalLabel);
		
		//special formatting to get the % to be next to goal
		final JTextField goalField = new JTextField();
		goalLabel.setLabelFor(goalField);
		// This SpringLayout is replaced by the BoxLayout set below once the children are added.
		// The BoxLayout then lays them out left to right.
		JPanel goalHolder = new JPanel(new SpringLayout());
		goalHolder.add(goalField);
		goalField.setMaximumSize(new Dimension(35,23));
		goalField.setPreferredSize(new Dimension(35,23));
		dataPanel.add(goalHolder);
		JLabel goalLabelEnd = new JLabel("<html><font color = 'white'> %</font></html>");
		goalHolder.add(Box.createRigidArea(new Dimension(5,0)));
		goalHolder.add(goalLabelEnd);
		goalHolder.setOpaque(false);
		goalHolder.setLayout(new BoxLayout(goalHolder, BoxLayout.X_AXIS));
		
		//spacer
		JLabel spacer2 = new JLabel();
		dataPanel.add(spacer2);
		
		//adds the data panel with data bars in it
		dataPanel.setOpaque(false);
		// 2 rows by 3 columns matches the six components added above: name label, name field,
		// spacer, goal label, goal holder and second spacer.
		SpringUtilities.makeCompactGrid(dataPanel, //Springlayout
										2, 3, //rows,columns
										6, 6, //initX , initY ,
										10, 10);//spacer x , spacer y
		
		// Prefills the fields so that saving unchanged text keeps the current values.
		if(edit){
			nameField.setText(MainWindow.semesterList.get(semesterIndex).getName());
			goalField.setText(String.valueOf(MainWindow.semesterList.get(semesterIndex).getGoal()));
		}
		
		//Save button
		JButton save = new JButton("Save Changes");
		save.setAlignmentX(CENTER_ALIGNMENT);
		save.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				//check if all correctly filled out
				if(nameField.getText().isEmpty() || goalField.getText().isEmpty() || !goalField.getText().matches("^-?\\d{1,9}$")){//if not correctly
					// Shown for an empty field, or a goal that is not an optional minus sign
					// followed by one to nine digits, such as "12.5" or " 80", so parseInt cannot
					// fail. -5 and 150 pass. The window stays open so the entry can be corrected.
					JFrame popup = new PopupFrame("Please Enter all fields", "Please enter all fields, goal should be a number. Why not shoot for the stars and enter a goal of 100?");
					popup.setVisible(true);										//creates popup
				}
				else{
					if(edit){					//if edit of semester
						// Updates the existing semester in place, then refreshes the panel for
						// that index.
						MainWindow.semesterList.get(semesterIndex).setName(nameField.getText());
						MainWindow.semesterList.get(semesterIndex).setGoal(Integer.parseInt(goalField.getText()));
						Updaters.updateCoursePanel(semesterIndex);
					}
					else{						//if adding semester
						// New semesters go to the end of the list, so getLast() on the next line
						// returns this one.
						MainWindow.semesterList.add(new Semester(nameField.getText()));
						MainWindow.semesterList.getLast().setGoal(Integer.parseInt(goalField.getText()));
						Updaters.updateSemPanel();
					}
					// Closes only after a successful save. An invalid entry leaves the window
					// open.
					frame.dispose();
				}	
				if(Connect.loggedIn){Exporter.upload();}//upload data
			}
		});
		//cancel  button
		JButton cancel = new JButton("Cancel");
		cancel.setAlignmentX(CENTER_ALIGNMENT);
		cancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {frame.dispose();}	});
		
		//adds everything together
		mainPanel.add(Box.createRigidArea(new Dimension(0,10)));
		mainPanel.add(titleLabel);
		mainPanel.add(Box.createRigidArea(new Dimension(0,30)));
		mainPanel.add(dataPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0,95)));
		mainPanel.add(save);
		mainPanel.add(Box.createRigidArea(new Dimension(0,10)));
		mainPanel.add(cancel);
		
		//frame initializing
		frame.setMinimumSize(new Dimension(350,370));
		frame.add(mainPanel, BorderLayout.CENTER);
		// The unsaved flag is set when the window is built, even if Cancel is pressed later.
		MainWindow.unsaved = true;
		// Pressing Enter triggers Save.
		frame.getRootPane().setDefaultButton(save);
		frame.setLocationRelativeTo(MainWindow.startMenu);//positions the frame relative to the start menu
		frame.setVisible(false);
	}

}
