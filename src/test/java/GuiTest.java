import java.awt.Component;
import java.awt.Container;
import java.awt.Window;
import java.awt.event.WindowEvent;
import java.awt.event.WindowListener;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.swing.AbstractButton;
import javax.swing.JFileChooser;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.SwingUtilities;

import org.junit.Before;

import extensions.PopupFrame;
import stuff.Connect;
import windows.CoursePanel;
import windows.MainWindow;
import windows.MarkPanel;
import windows.SemesterPanel;

/**
 * Starts the program as a user does (MainWindow.main) with a save file in the tests' home folder
 * (user.home is set by the build), and drives its windows through their real buttons and fields.
 */
public abstract class GuiTest {

	static final String DEFAULT_PATH = MainWindow.filepath;
	static final File SAVE_FILE = new File(System.getProperty("user.home"), "Documents/GradeCalcSave.txt");
	/** Fall 2026: CSC148 (4 units, goal 75) with 85% on 20, 70% on 30 and 50 not entered; MAT137 with no marks. */
	static final String SAVE = "Fall 2026,80\nCSC148,4,75\nQuiz 1,17/20,20.0,Final Mark,true\n"
			+ "Midterm,70,30.0,Final Mark,true\nFinal,null,50.0,Final Mark,false\nEndMark\n\n"
			+ "MAT137,2,70\nEndMark\n\nEndClass\nEndSemester-----\n"
			+ "Winter 2027,90\nEndClass\nEndSemester-----\nEndFile\n";

	@Before
	public void startProgram() throws Exception {
		onEdt(() -> {
			for (Window window : Window.getWindows()) {
				window.dispose();
			}
			for (JPanel panel : new JPanel[] { SemesterPanel.semPanel, CoursePanel.coursePanel, MarkPanel.markPanel }) {
				panel.removeAll();
				panel.setVisible(true);
			}
			MainWindow.semesterList.clear();
			MainWindow.filepath = DEFAULT_PATH;
			MainWindow.unsaved = false;
			Connect.loggedIn = false;
			Connect.foundGrades = false;
		});
		SAVE_FILE.getParentFile().mkdirs();
		Files.writeString(SAVE_FILE.toPath(), SAVE);
		MainWindow.main(new String[0]);
		settle();
	}

	static void onEdt(Runnable runnable) throws Exception {
		SwingUtilities.invokeAndWait(runnable);
	}

	/** Lets the event thread finish what the last action queued, nested invokeLater calls included. */
	static void settle() throws Exception {
		for (int i = 0; i < 4; i++) {
			onEdt(() -> { });
		}
	}

	static <T extends Component> List<T> all(Container root, Class<T> type) {
		List<T> found = new ArrayList<T>();
		for (Component child : root.getComponents()) {
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
			if (child instanceof Container) {
				found.addAll(all((Container) child, type));
			}
		}
		return found;
	}

	/** Presses the nth button (from 0) with this text inside root. */
	static void press(Container root, String text, int n) throws Exception {
		List<AbstractButton> matches = new ArrayList<AbstractButton>();
		for (AbstractButton button : all(root, AbstractButton.class)) {
			if (text.equals(button.getText())) {
				matches.add(button);
			}
		}
		AbstractButton button = matches.get(n);
		onEdt(button::doClick);
		settle();
	}

	static void press(Container root, String text) throws Exception {
		press(root, text, 0);
	}

	/** Presses a button of the main window, whichever screen shows it. */
	static void press(String text) throws Exception {
		press(MainWindow.startMenu, text);
	}

	/** All label text inside root, one label a line. */
	static String text(Container root) {
		StringBuilder builder = new StringBuilder();
		for (JLabel label : all(root, JLabel.class)) {
			builder.append(label.getText()).append('\n');
		}
		return builder.toString();
	}

	/** The showing window of this type, or with this title. */
	static <T extends Window> T window(Class<T> type, String title) {
		for (Window window : Window.getWindows()) {
			if (window.isShowing() && type.isInstance(window)
					&& (title == null || title.equals(((JFrame) window).getTitle()))) {
				return type.cast(window);
			}
		}
		return null;
	}

	static PopupFrame popup() {
		return window(PopupFrame.class, null);
	}

	/** Types the values into the window's text fields, in order, then presses the button. */
	static void fill(Window window, String button, String... values) throws Exception {
		List<JTextField> fields = all(window, JTextField.class);
		onEdt(() -> {
			for (int i = 0; i < values.length; i++) {
				fields.get(i).setText(values[i]);
			}
		});
		press(window, button);
	}

	/** The program's own closing listener, without the exit that follows it. */
	static void closeMainWindow() throws Exception {
		onEdt(() -> {
			for (WindowListener listener : MainWindow.startMenu.getWindowListeners()) {
				listener.windowClosing(new WindowEvent(MainWindow.startMenu, WindowEvent.WINDOW_CLOSING));
			}
		});
	}

	/** Approves the open file chooser dialog with this file, as a user picking it would. */
	static void choose(File file) throws Exception {
		JFileChooser chooser = null;
		for (int tries = 0; chooser == null && tries < 100; tries++) {
			Thread.sleep(100);
			for (Window window : Window.getWindows()) {
				if (window.isShowing() && !all(window, JFileChooser.class).isEmpty()) {
					chooser = all(window, JFileChooser.class).get(0);
				}
			}
		}
		JFileChooser open = chooser;
		onEdt(() -> {
			open.setSelectedFile(file);
			open.approveSelection();
		});
		settle();
	}
}
