package windows;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.GradientPaint;
import java.awt.Graphics;
import java.awt.Graphics2D;
import java.awt.RenderingHints;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.File;
import java.io.FileNotFoundException;
import java.util.LinkedList;

import javax.swing.BorderFactory;
import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.filechooser.FileNameExtensionFilter;

import extensions.PopupFrame;
import objects.Semester;

import stuff.Connect;
import stuff.Exporter;
import stuff.Help;
import stuff.Importer;
import stuff.Updaters;

public class MainWindow {
	
	//Global variables
	public static String filepath = System.getProperty("user.home") + File.separator + "Documents" + File.separator + "GradeCalcSave.txt";
	public static JLabel label2, label1, label3;
	static JPanel mainPanel;
	public static JFrame startMenu;
	/**
	 * Stays true until a file has been found at start-up or imported. A failed import leaves it
	 * and the data as they were.
	 */
	public static Boolean noLoad = true;
	public static Boolean unsaved = false;
	
	//Creates the linked list that is used in across all windows
	public static LinkedList<Semester> semesterList = new LinkedList<Semester>();
	
	
	//Creates and shows the starting window
	public static void createAndShowStartWindow() {
		
		//Construct all main components
		startMenu = new JFrame("Grade Manager 3.0");	
		startMenu.setDefaultCloseOperation(JFrame.EXIT_ON_CLOSE);
		startMenu.addWindowListener(new WindowAdapter() {

			// Swing runs window listeners before the EXIT_ON_CLOSE default operation, so the
			// upload or write finishes before the JVM exits.
			@Override
			public void windowClosing(WindowEvent event) {  
				//Save data on close, uploading it when logged in
				if(Connect.loggedIn) { 
					Exporter.upload();
				} else {
					Exporter.write();
				}		 

			}
		});
		
		//Setup the main panel that is added to the frame
		//Panel that overrides the paintComponent method to draw gradient
		mainPanel = new JPanel() {
			
			private static final long serialVersionUID = 1L;

			@Override
			protected void paintComponent(Graphics grphcs) {
				Graphics2D g2d = (Graphics2D) grphcs;

				//Set anti-alias
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
	
				Color color1 = new Color(11,72,115);
				Color color2 = Color.BLACK;
	
				// The gradient ends 100 px above the bottom, so everything below that line is
				// painted solid black. In the 650-high frame, the fade stops roughly 550 px down,
				// minus the frame insets.
				GradientPaint gp = new GradientPaint(0, 0, color1, 0, getHeight()-100, color2);
	
				g2d.setPaint(gp);
				g2d.fillRect(0, 0, getWidth(), getHeight());
	
				//Super keyword invokes the original method in JPanel
				super.paintComponent(grphcs);
			}
		};
		//Sets transparent so the fade works properly 
		mainPanel.setOpaque(false);
		//Box layout that will be stacked vertically down 
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));
		
		//Panel for import/export buttons
		JPanel importExport = new JPanel();
		importExport.setLayout( new BoxLayout(importExport, BoxLayout.X_AXIS)); // when added places them left to right
		
		//Panel for the sync and help buttons
		JPanel syncHelp = new JPanel();
		syncHelp.setLayout( new BoxLayout(syncHelp, BoxLayout.X_AXIS));
		
		//Label for the information bubble up top
		JLabel title = new JLabel("<html><center><font color='white'>Welcome to Alex's Handy <br>Grade Manager! </font></html>", SwingConstants.CENTER);
		title.setFont(new Font("Bahnschrift", Font.BOLD, 24));
		title.setAlignmentX(Component.CENTER_ALIGNMENT); 
		//Second JLabel 
		JLabel info = new JLabel("<html><center><font color='white'>Changes are saved upon exit<br>Click the <b>Help </b> button for more info </font></html>",SwingConstants.CENTER); 
		info.setFont(new Font("Ar Julian", Font.PLAIN, 14));
		info.setAlignmentX(Component.CENTER_ALIGNMENT);
		
		//Button to go to the semester panel
		JButton button1 = new JButton("View/Add Semesters");
		//ActionListener that calls the runnable to setup the next window 
		button1.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				// Defers the panel swap until the current button event has finished.
				SwingUtilities.invokeLater(new Runnable() {
					public void run() { 
						mainPanel.setVisible(false); //make this panel not visible
						SemesterPanel.CreateAndShowSemPanel(); // creates and shows window
						// The content pane uses BorderLayout, so this add goes to CENTER, which
						// mainPanel occupies as well. mainPanel is hidden first so only semPanel
						// shows.
						startMenu.add(SemesterPanel.semPanel); // add the created panel to the JFrame
						//call the updateSemPanel method (Semester panel has custom JPanels that have to be updated after frame is created)
						Updaters.updateSemPanel();
						//repaint and validate the new panel
						SemesterPanel.semPanel.repaint();
						// validate is needed because a component was added to a frame that is
						// already visible.
						SemesterPanel.semPanel.validate();
					}
				});
			}
		});
		//centers the button
		button1.setAlignmentX(Component.CENTER_ALIGNMENT);
		//label displaying the number of loaded semesters
		label1 = new JLabel("", SwingConstants.CENTER);
		label1.setAlignmentX(Component.CENTER_ALIGNMENT);
		//called to update the message
		Updaters.updateSemesterCount();
		
		//Button used to call the window for importing data			
		JButton button2 = new JButton("Import Local Data");
		button2.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						JFileChooser chooser = new JFileChooser(); 
						FileNameExtensionFilter filter = new FileNameExtensionFilter(
						        "TXT Files", "txt");
						chooser.setFileFilter(filter);
						int returnVal = chooser.showOpenDialog(startMenu);
						if(returnVal == JFileChooser.APPROVE_OPTION) {
							File file = chooser.getSelectedFile();
							try {
								Importer.load(file, "null");
								filepath = file.getAbsolutePath(); // Only change filepath if it loads correctly
								Updaters.updateLoadMessage();
								}catch(Exception e) {
									System.out.println("Error loading file");
									JFrame popup = new PopupFrame ("Error Loading File","The file did not contain usable data");
									popup.setVisible(true);
									Updaters.updateSemesterCount();
								}
						}
						// This runs for every dialog outcome, including cancel and failure, so the
						// load message always reflects the current state.
						Updaters.updateLoadMessage();
					}
				});	
			}
		});
		
		button2.setAlignmentX(Component.CENTER_ALIGNMENT);
		label2 = new JLabel("<html><center><font color='rgb(162, 252, 146)'> (Currently None. Default is:" + filepath + "sdf)</font></html>",SwingConstants.CENTER);
		label2.setAlignmentX(Component.CENTER_ALIGNMENT);
		label3 = new JLabel("<html><center><font color='white'></font></html>",SwingConstants.CENTER);
		label3.setAlignmentX(Component.CENTER_ALIGNMENT);
		// This is called only after both label2 and label3 have been created.
		Updaters.updateLoadMessage();
		
		
		//Button to export data
		JButton button3 = new JButton("Export Data");
		button3.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {

						Exporter.export("");
					}
				});	
			}
		});
		
		button3.setAlignmentX(Component.CENTER_ALIGNMENT);
		button3.setToolTipText("Add a semesters to enable exports");
		
		JButton button4 = new JButton("Import  /x Data");
		button4.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						//Shows the connect window
						Connect.showConnectWindow();
					}
				});	
			}
		});
		
		button4.setAlignmentX(Component.CENTER_ALIGNMENT);

		
		//Button to open the Help window
		JButton button5 = new JButton("Help");
		button5.addActionListener(new ActionListener() {
			public void actionPerformed(ActionEvent event) {
				SwingUtilities.invokeLater(new Runnable() {
					public void run() {
						Help.showHelpWindow();
					}
				});	
			}
		});
		button5.setAlignmentX(Component.CENTER_ALIGNMENT);

		
		//Add filler for spacing
		mainPanel.add(new Box.Filler(new Dimension(0,50),new Dimension(0,50),new Dimension(0,50)));
		
		//Set sizes and add title JLabel
		title.setMinimumSize(new Dimension(400,95));
		title.setPreferredSize(new Dimension(400,95));
		// Draws 1 px lines on the top and bottom only, using a colour with alpha 70 of 255.
		title.setBorder(BorderFactory.createMatteBorder(1, 0, 1, 0, new Color(196,183,131,70)));
		mainPanel.add(title);
		
		//Add filler for spacing
		mainPanel.add(new Box.Filler(new Dimension(0,10),new Dimension(0,10),new Dimension(0,10)));
		
		//Set sizes and add informational label
		info.setMinimumSize(new Dimension(400,65));
		info.setPreferredSize(new Dimension(400,65));
		mainPanel.add(info);
		
		//Add filler for spacing
		mainPanel.add(new Box.Filler(new Dimension(0,40),new Dimension(0,40),new Dimension(0,40)));
		
		//Set top Box glue to push label to below center
		mainPanel.add(Box.createVerticalGlue());

		//Set sizes and add Semester button
		button1.setMinimumSize(new Dimension(200,45));
		button1.setMaximumSize(new Dimension(200,45));
		button1.setPreferredSize(new Dimension(200,45));
		mainPanel.add(button1);
				
		//Add small filler for spacing
		mainPanel.add(Box.createRigidArea(new Dimension(0,5)));
		
		//Add the label that says how many semesters are loaded
		mainPanel.add(label1);
		
		//Add filler for spacing
		mainPanel.add(new Box.Filler(new Dimension(0,60),new Dimension(0,60),new Dimension(0,60)));
		
		// Extra vertical space is split between this glue and the one above button1, keeping the
		// middle block floating.
		mainPanel.add(Box.createVerticalGlue());
		
		mainPanel.add(label2);
		
		//Add small filler for spacing
		mainPanel.add(Box.createRigidArea(new Dimension(0,5)));
		
		//Set sizes and add import/export buttons
		Dimension buttonSize = new Dimension(135,30);
		button2.setMinimumSize(buttonSize);
		button2.setPreferredSize(buttonSize);
		button2.setMaximumSize(buttonSize);
		button2.setAlignmentX(Component.RIGHT_ALIGNMENT);
		importExport.add(button2);
		
		//Add filler for spacing
		importExport.add(Box.createRigidArea(new Dimension(30,0)));
		
		//Set sizes and add export button
		button3.setMinimumSize(buttonSize);
		button3.setPreferredSize(buttonSize);
		button3.setMaximumSize(buttonSize);
		importExport.add(button3);
		
		//Configure and add panel for import/export buttons
		importExport.setMinimumSize(new Dimension(300,30));
		// 300 px fits two 135 px buttons plus the 30 px rigid gap between them (135 + 30 + 135).
		importExport.setPreferredSize(new Dimension(300,30));
		importExport.setMaximumSize(new Dimension(300,30));
		mainPanel.add(importExport);
		// Transparent so the gradient shows through behind the buttons.
		importExport.setOpaque(false); //transparent so the gradient shows through
			
		//Add filler for spacing	
		mainPanel.add(new Box.Filler(new Dimension(0,10),new Dimension(0,10),new Dimension(0,10)));
				
		
		// This uses the same 300 px width as importExport so the two button rows line up.
		syncHelp.setMinimumSize(new Dimension(300,30));
		syncHelp.setPreferredSize(new Dimension(300,30));
		syncHelp.setMaximumSize(new Dimension(300,30));
		mainPanel.add(syncHelp);
		// Transparent for the same reason as importExport.
		syncHelp.setOpaque(false);
		
		//Set sizes and add import data button
		button4.setMinimumSize(buttonSize);
		button4.setPreferredSize(buttonSize);
		button4.setMaximumSize(buttonSize);
		syncHelp.add(button4);
		
		//Filler for spacing
		syncHelp.add(Box.createRigidArea(new Dimension(30,0)));
		
		//Set size and add help button
		button5.setMaximumSize(buttonSize);
		button5.setMinimumSize(buttonSize);
		button5.setPreferredSize(buttonSize);
		syncHelp.add(button5);
		
		mainPanel.add(Box.createRigidArea(new Dimension(0,5)));

		
		label3.setMaximumSize(new Dimension(400,15));
		label3.setMinimumSize(new Dimension(400,15));
		label3.setPreferredSize(new Dimension(400,15));
		mainPanel.add(label3);
		
		mainPanel.add(Box.createRigidArea(new Dimension(0,20)));
		
		//Setup final frame properties and show
		startMenu.getRootPane().setDefaultButton(button4);
		startMenu.setSize(400, 650);
		startMenu.setResizable(true);
		
		Dimension dimension = Toolkit.getDefaultToolkit().getScreenSize();
		// Centres the frame on screen, e.g. a 1920x1080 screen gives x = (1920-400)/2 = 760 and y
		// = (1080-650)/2 = 215.
		int x = (int) ((dimension.getWidth() - startMenu.getWidth()) / 2);
		int y = (int) ((dimension.getHeight() - startMenu.getHeight()) / 2);
		startMenu.setLocation(x, y);
		startMenu.add(mainPanel,BorderLayout.CENTER);
		startMenu.setVisible(true);
		
		//Attempts to load default file. If file does not exist, the load message tells the user.
		File defaultFile = new File(filepath);
		// noLoad is set from whether the file exists, not from whether the load succeeded. The
		// catch still falls through to noLoad = false.
		if(defaultFile.exists()) { 
			try {
				Importer.load(defaultFile, "null");
				System.out.println("Loading default");
			} catch (FileNotFoundException e) {
				e.printStackTrace();
			}
			noLoad = false;
		} else {
			noLoad = true;
		}
		
		Updaters.updateLoadMessage();
	}
	
	//Starts the program on the Swing event thread
	public static void main(String[] args) {
		SwingUtilities.invokeLater(new Runnable() {
			public void run() {
				createAndShowStartWindow();
			}
		});
	}
}
