package stuff;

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
import java.io.File;
import java.io.FileNotFoundException;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import javax.swing.Box;
import javax.swing.BoxLayout;
import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JPasswordField;
import javax.swing.JTextField;
import javax.swing.SpringLayout;
import javax.swing.SwingConstants;

import addWindows.SpringUtilities;

import windows.MainWindow;

/**
 * Logs in to a /x account. The accounts and their saved grades are kept in the xMainData table of
 * the /x database.
 */
public class Connect {

	//Where the /x database is, and the database login
	public static String url = "jdbc:mysql://localhost:3306/x";
	public static String databaseUser = "x";
	public static String databasePassword = "x";

	//Login state read by the windows
	public static boolean loggedIn = false;
	public static boolean foundGrades = false;
	public static String userName;

	/**
	 * Opens a new connection to the /x database
	 * @return the open connection
	 */
	public Connection connect() throws SQLException {
		return DriverManager.getConnection(url, databaseUser, databasePassword);
	}

	/**
	 * Shows the login window. A right user name and password logs in, and the account's saved
	 * grades, when it has any, replace the data shown.
	 */
	public static void showConnectWindow() {
		final JFrame frame = new JFrame("Login to /x");

		//main panel with the gradient background
		JPanel mainPanel = new JPanel(){
			private static final long serialVersionUID = 1L;
			protected void paintComponent(Graphics g){
				Graphics2D g2d = (Graphics2D)g;
				g2d.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
				g2d.setPaint(new GradientPaint(0, 0, Color.GRAY, 0, getHeight() - 100, Color.BLACK));
				g2d.fillRect(0,0, getWidth(), getHeight());
				super.paintComponent(g);
			}
		};
		mainPanel.setOpaque(false);
		mainPanel.setLayout(new BoxLayout(mainPanel, BoxLayout.Y_AXIS));

		//title label for the window
		JLabel titleLabel = new JLabel("<html><font color= 'white'><center> Login to /x</font></html>", SwingConstants.CENTER);
		titleLabel.setFont(new Font("Calibri",Font.PLAIN, 20));
		titleLabel.setAlignmentX(JFrame.CENTER_ALIGNMENT);

		//user name and password in a grid
		JPanel dataPanel = new JPanel(new SpringLayout());
		final JTextField nameField = new JTextField();
		final JPasswordField passwordField = new JPasswordField();
		JTextField[] fields = {nameField, passwordField};
		String[] names = {"User Name:", "Password:"};
		for(int i = 0; i < fields.length; i++){
			JLabel label = new JLabel("<html><font color= 'white'><center> "+names[i]+"</font></html>", SwingConstants.RIGHT);
			label.setLabelFor(fields[i]);
			fields[i].setMaximumSize(new Dimension(120,23));
			fields[i].setPreferredSize(new Dimension(120,23));
			dataPanel.add(label);
			dataPanel.add(fields[i]);
		}
		dataPanel.setOpaque(false);
		SpringUtilities.makeCompactGrid(dataPanel, 2, 2, 6, 6, 10, 10);

		//Login button
		JButton login = new JButton("Login");
		login.setAlignmentX(JFrame.CENTER_ALIGNMENT);
		login.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {
				String password = new String(passwordField.getPassword());
				if(nameField.getText().isEmpty() || password.isEmpty()){
					JFrame popup = new PopupFrame("Please Enter all fields", "Please enter your /x user name and password");
					popup.setVisible(true);
					return;
				}
				try(Connection connection = new Connect().connect()){
					PreparedStatement statement = connection.prepareStatement("SELECT grades FROM xMainData WHERE User=? AND Password=?");
					statement.setString(1, nameField.getText());
					statement.setString(2, password);
					ResultSet result = statement.executeQuery();
					if(!result.next()){
						JFrame popup = new PopupFrame("Login Failed", "The user name or password is wrong");
						popup.setVisible(true);
						return;
					}
					loggedIn = true;
					userName = nameField.getText();
					String grades = result.getString("grades");
					//an account without a complete save keeps the local data, which is uploaded later
					foundGrades = grades != null && grades.contains("EndFile");
					if(foundGrades){
						Importer.load(new File(MainWindow.filepath), grades);
					}
					Updaters.updateLoadMessage();
					frame.dispose();
				} catch (SQLException | FileNotFoundException exception) {
					JFrame popup = new PopupFrame("Error Connecting", "Please note the following error: <br><br>" + exception.getMessage());
					popup.setVisible(true);
				}
			}
		});
		//Cancel button
		JButton cancel = new JButton("Cancel");
		cancel.setAlignmentX(JFrame.CENTER_ALIGNMENT);
		cancel.addActionListener(new ActionListener(){
			public void actionPerformed(ActionEvent e) {frame.dispose();}	});

		//adds everything together
		mainPanel.add(Box.createRigidArea(new Dimension(0,10)));
		mainPanel.add(titleLabel);
		mainPanel.add(Box.createRigidArea(new Dimension(0,30)));
		mainPanel.add(dataPanel);
		mainPanel.add(Box.createRigidArea(new Dimension(0,60)));
		mainPanel.add(login);
		mainPanel.add(Box.createRigidArea(new Dimension(0,10)));
		mainPanel.add(cancel);

		//frame initializing
		frame.setMinimumSize(new Dimension(350,320));
		frame.add(mainPanel, BorderLayout.CENTER);
		// Pressing Enter triggers Login.
		frame.getRootPane().setDefaultButton(login);
		frame.setLocationRelativeTo(MainWindow.startMenu);
		frame.setVisible(true);
	}
}
