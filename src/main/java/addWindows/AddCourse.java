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

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

import stuff.Connect;
import stuff.Exporter;
import stuff.Updaters;

import windows.MainWindow;

public class AddCourse extends JFrame{
    
	private static final long serialVersionUID = 1L;
    String editing;
    String editingMain;

    /**
     * Window for adding a course to a semester or editing an existing one. When edit is true, both
     * indices must be valid positions in MainWindow.semesterList and that semester's course list.
     * When adding, courseIndex is never read. The window is built hidden, so the caller has to
     * show it.
     */
    public AddCourse(boolean edit, int semesterIndex, int courseIndex){
        super("Edit Course");
        if (edit){
            editing = "New ";
            editingMain = "Edit the Course";

            this.setTitle("Edit the Course");
        }
        else{
            editing = "";
            editingMain = "Add a Course";

            this.setTitle("Add a Course");
        }

        // A final reference to this window, so the anonymous button listeners can dispose it.
        final AddCourse frame = this;

        //Setup background
    	JPanel mainPanel = new JPanel() {
            
			private static final long serialVersionUID = 1L;

			@Override
            protected void paintComponent(Graphics g) {
                Graphics2D g2d = (Graphics2D) g;
                g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING,
                        RenderingHints.VALUE_ANTIALIAS_ON);
                Color color1 = Color.GRAY;
                Color color2 = Color.BLACK;
                // The gradient runs from gray at the top to black at getHeight() - 100, and stays
                // black below that. On a 370 px panel it reaches full black at y = 270.
                GradientPaint gp = new GradientPaint(0, 0, color1, 0, getHeight() - 100, color2);
                g2d.setPaint(gp);
                g2d.fillRect(0, 0, getWidth(), getHeight());
                // The gradient is drawn before super.paintComponent. The panel is non-opaque, so
                // super paints no background over it.
                super.paintComponent(g);
            }
        };
    	
        // Must stay false, or the default background would cover the gradient.
        mainPanel.setOpaque(false);    
        mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
        
        //Main title
        JLabel titleLabel = new JLabel("<html><font color= 'white'><center> " + editingMain + "</font></html>", SwingConstants.CENTER);
        titleLabel.setFont(new Font("Calibri" ,Font.PLAIN,20));
        titleLabel.setAlignmentX(Component.CENTER_ALIGNMENT);
        
        //Data panel
        JPanel dataPanel = new JPanel(new SpringLayout());
        
        //Course name label and textfield
        JLabel nameLabel = new JLabel("<html><font color= 'white'><center> " + editing + "Name:" + "</font></html>", SwingConstants.TRAILING);
        JTextField nameField = new JTextField();
        nameLabel.setLabelFor(nameField);
        nameField.setMaximumSize(new Dimension(90,23));
        nameField.setPreferredSize(new Dimension(90,23));
        dataPanel.add(nameLabel);
        dataPanel.add(nameField);
        
        //Label extra spacer
        JLabel spacer1 = new JLabel();
        spacer1.setPreferredSize(new Dimension(30,10));
        dataPanel.add(spacer1);
        
        //Units label and textfield + label at end
        JLabel unitsLabel = new JLabel("<html><font color= 'white'><center> " + editing + "Units:" + "</font></html>", SwingConstants.TRAILING);
        JTextField unitsField = new JTextField();
        unitsLabel.setLabelFor(unitsField);
        unitsField.setMaximumSize(new Dimension(35,23));
        unitsField.setPreferredSize(new Dimension(35,23));
        dataPanel.add(unitsLabel);
        // The SpringLayout passed here is replaced by the BoxLayout set below. BoxLayout honours
        // the field's maximum size, so it stays 35x23 instead of stretching to the grid cell.
        JPanel unitsHolder = new JPanel(new SpringLayout());
        unitsHolder.add(unitsField);
        unitsHolder.setOpaque(false);
        unitsHolder.setLayout(new BoxLayout(unitsHolder, BoxLayout.X_AXIS));
        dataPanel.add(unitsHolder);
        
        //Label extra spacer
        JLabel spacer2 = new JLabel();
        spacer1.setPreferredSize(new Dimension(30,10));
        dataPanel.add(spacer2);
        
        //Goal label, textfield, and % label
        JLabel goalLabel = new JLabel("<html><font color = 'white'><center> " + editing + "Goal:" + "</font></html>", SwingConstants.TRAILING);
        dataPanel.add(goalLabel);
        JTextField goalField = new JTextField();
        goalLabel.setLabelFor(goalField);
        JPanel goalHolder = new JPanel(new SpringLayout());
        goalHolder.add(goalField);
        goalField.setMaximumSize(new Dimension(35,23));
        goalField.setPreferredSize(new Dimension(35,23));
        dataPanel.add(goalHolder);
        JLabel goalLabelEnd = new JLabel("<html><font color = 'white'> %</font></html>");
        goalHolder.add(Box.createRigidArea(new Dimension(5, 0)));
        goalHolder.add(goalLabelEnd);
        goalHolder.setOpaque(false);
        // The layout is set after the children are added. The holder keeps the goal field at its
        // maximum size with the % label beside it.
        goalHolder.setLayout(new BoxLayout(goalHolder, BoxLayout.X_AXIS));
        
        //Extra spacer
        JLabel spacer3 = new JLabel();
        dataPanel.add(spacer3);
        
        //Make the data panel grid
        dataPanel.setOpaque(false);
        // The grid needs exactly rows * cols children, added in row order. Here that is nine: name
        // label, field and spacer, then units label, holder and spacer, then goal label, holder
        // and spacer. Adding or removing a cell means changing the row count too.
        SpringUtilities.makeCompactGrid(dataPanel,3,3,6,6,10,10);
        
        //If supposed to be pre-filled with course attributes
        if (edit){
            // Prefill reads the course at the given indices. Goal and units go through
            // String.valueOf, so they show as plain digits that the save check accepts again.
            nameField.setText(MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getName()); //Set textfield to course name
            goalField.setText(String.valueOf(MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getGoal())); //Set textfield to course goal
            unitsField.setText(String.valueOf(MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).getUnits())); //Set textfield to course units
        }
        
        //Create save button and cancel button
        JButton save = new JButton("Save Changes");
        // Pressing Enter anywhere in the window triggers save.
        frame.getRootPane().setDefaultButton(save); //Make this button the default
        save.setAlignmentX(Component.CENTER_ALIGNMENT);
        save.addActionListener(new ActionListener() {
            
            //When save is pressed
            public void actionPerformed(ActionEvent e) { 
            	//If a field is missing or units/goal is not a whole number
                if (nameField.getText().isEmpty() || unitsField.getText().isEmpty() || goalField.getText().isEmpty() || (!unitsField.getText().matches("^-?\\d{1,9}$")) || (!goalField.getText().matches("^-?\\d{1,9}$"))){
        			//Warn the user
                    JFrame popup = new PopupFrame("Please Enter all fields", "Please enter all fields, goal should be a number. Why not shoot for the stars and enter a goal of 100?");
                    // The window stays open so the user can correct the fields. Units and goal
                    // must be whole numbers with an optional leading minus: "-5" passes, "5.0" and
                    // "+5" do not. At most nine digits, so Integer.parseInt always succeeds.
                    popup.setVisible(true);
                }
                else{
	                //If supposed to be editing the course attributes
	                if (edit){
	                	MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).setName(nameField.getText()); //Set name of the course
	                	MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).setUnits(Integer.parseInt(unitsField.getText())); //Set units of the course
	                	MainWindow.semesterList.get(semesterIndex).getCourseList().get(courseIndex).setGoal(Integer.parseInt(goalField.getText())); //Set goal of the course
	                    // Runs after all three setters so the labels show the new values.
	                    Updaters.updateMarkPanel(semesterIndex, courseIndex); //Update the labels
	                }
	                else{ //Not editing
	                    // addCourse appends the course, so getLast() on the next two lines refers
	                    // to it. Nothing may add to this list between these calls.
	                    MainWindow.semesterList.get(semesterIndex).addCourse(nameField.getText(), semesterIndex); //Create a course with given name
	                    MainWindow.semesterList.get(semesterIndex).getCourseList().getLast().setUnits(Integer.parseInt(unitsField.getText())); //Set the course units
	                    MainWindow.semesterList.get(semesterIndex).getCourseList().getLast().setGoal(Integer.parseInt(goalField.getText())); //Set goal of the course
	                    Updaters.updateCoursePanel(semesterIndex); //Update the course buttons
	                }
	                // Only reached when every field passed the check.
	                frame.dispose(); //End the window
                }
                //Uploads info
                if(Connect.loggedIn){
                    Exporter.upload();
                }
            }
        });
        
        //Cancel button
        JButton cancel = new JButton("Cancel");
        cancel.setAlignmentX(Component.CENTER_ALIGNMENT);
        cancel.addActionListener(new ActionListener() {
            public void actionPerformed(ActionEvent e) {
                frame.dispose(); //End the window
            }
        });
        
        
        //Add all the elements in order with a bit of space in between
        mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        mainPanel.add(titleLabel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 30)));
        mainPanel.add(dataPanel);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 75)));
        mainPanel.add(save);
        mainPanel.add(Box.createRigidArea(new Dimension(0, 10)));
        mainPanel.add(cancel);
        
        
        //Set window size
        this.setMinimumSize(new Dimension(350,370));
        
        this.add(mainPanel, BorderLayout.CENTER); //Add the main panel

        // Set when the window is built, before anything is saved. Cancel does not reset it.
        MainWindow.unsaved = true; //There is unsaved changes
        this.setLocationRelativeTo(MainWindow.startMenu); //Open in the center of the start menu
        // Stays hidden until shown by the caller.
        this.setVisible(false);
    }
}
