/*
 * Runs the account login and sync jobs through the real login window against the database at
 * Connect.url. Each test writes an account row with account, always with the password pw, and
 * reads the stored grades back with grades, so the effect of a login, an edit or closing the main
 * window is checked in the database itself. Tests that point Connect.url at an unused port restore
 * it in finally, because the field is static and shared by every test.
 */
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.nio.file.Files;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

import javax.swing.JFrame;

import org.junit.Test;

import addWindows.AddSemester;
import stuff.Connect;
import windows.MainWindow;
import windows.SemesterPanel;

/**
 * The /x jobs (JOBS.md 19, 20) against the stand-in /x database that stubs/x-server.sh starts,
 * with accounts the tests add as the /x website would.
 */
public class XAccountTest extends GuiTest {

	static void account(String user, String grades) throws Exception {
		try (Connection connection = new Connect().connect()) {
			// REPLACE overwrites a row an earlier test left for the same user, so each test starts
			// from the grades it passes; null means the account has no save.
			PreparedStatement statement = connection.prepareStatement("REPLACE INTO xMainData (User, Password, grades) VALUES (?, 'pw', ?)");
			statement.setString(1, user);
			statement.setString(2, grades);
			statement.executeUpdate();
		}
	}

	static String grades(String user) throws Exception {
		try (Connection connection = new Connect().connect()) {
			PreparedStatement statement = connection.prepareStatement("SELECT grades FROM xMainData WHERE User=?");
			statement.setString(1, user);
			ResultSet result = statement.executeQuery();
			// Expects the row to exist; the tests only ask about accounts they made.
			result.next();
			return result.getString(1);
		}
	}

	static JFrame login(String user, String password) throws Exception {
		// The button label is matched exactly, two spaces included.
		press("Import  /x Data");
		JFrame window = window(JFrame.class, "Login to /x");
		// The password field is also a JTextField, so fill types the user into the first field and
		// the password into the second.
		fill(window, "Login", user, password);
		return window;
	}

	@Test
	public void loginLoadsTheAccountsGrades() throws Exception {
		// These grades end in EndFile, so they count as a complete save and replace the two local
		// semesters.
		account("saved", "Spring,60\nEndClass\nEndSemester-----\nEndFile\n");
		login("saved", "pw");
		assertTrue(Connect.loggedIn);
		assertEquals(1, MainWindow.semesterList.size());
		assertEquals("Spring", MainWindow.semesterList.get(0).getName());
		assertTrue(MainWindow.label2.getText().contains("Current data from /x"));
		assertTrue(MainWindow.label3.getText().contains("Logged in as saved"));
		assertEquals(null, window(JFrame.class, "Login to /x"));
	}

	@Test
	public void loginToAnAccountWithoutASaveKeepsTheLocalData() throws Exception {
		// A null grades column is not a complete save, so the local data stays and is marked for
		// upload.
		account("fresh", null);
		login("fresh", "pw");
		assertTrue(Connect.loggedIn);
		assertFalse(Connect.foundGrades);
		assertEquals(2, MainWindow.semesterList.size());
		assertTrue(MainWindow.label2.getText().contains("Local data will be saved to /x"));
	}

	@Test
	public void changesAreStoredInTheAccountAtOnce() throws Exception {
		account("sync", null);
		login("sync", "pw");
		press("View/Add Semesters");
		press(SemesterPanel.semPanel, "Add a semester");
		fill(window(AddSemester.class, null), "Save Changes", "Summer", "85");
		// Each change is written to the account at once: the stored text is the local save with
		// the new semester inserted before EndFile.
		assertEquals(SAVE.replace("EndFile", "Summer,85\nEndClass\nEndSemester-----\nEndFile"), grades("sync"));
	}

	@Test
	public void closingTheWindowUploadsInsteadOfWriting() throws Exception {
		account("leaving", null);
		login("leaving", "pw");
		// The save file is removed first, so its absence afterwards shows that closing wrote only
		// to the account.
		Files.delete(SAVE_FILE.toPath());
		closeMainWindow();
		assertEquals(SAVE, grades("leaving"));
		assertFalse(SAVE_FILE.exists());
	}

	@Test
	public void failedSyncShowsTheError() throws Exception {
		account("sync", null);
		login("sync", "pw");
		String url = Connect.url;
		// An unused port makes the sync connection fail after the edit.
		Connect.url = "jdbc:mysql://localhost:1/x";
		try {
			press("View/Add Semesters");
			press(SemesterPanel.semPanel, "Add a semester");
			fill(window(AddSemester.class, null), "Save Changes", "Summer", "85");
			assertEquals("Error Saving", popup().getTitle());
		} finally {
			Connect.url = url;
		}
	}

	@Test
	public void wrongPasswordOrEmptyFieldLogsNobodyIn() throws Exception {
		account("saved", null);
		// A wrong password gives Login Failed; that popup is disposed so popup() then finds the
		// one for the empty field.
		JFrame window = login("saved", "wrong");
		assertEquals("Login Failed", popup().getTitle());
		onEdt(popup()::dispose);
		fill(window, "Login", "saved", "");
		assertEquals("Please Enter all fields", popup().getTitle());
		assertTrue(window.isShowing());
		assertFalse(Connect.loggedIn);
	}

	@Test
	public void unreachableServerShowsTheError() throws Exception {
		String url = Connect.url;
		Connect.url = "jdbc:mysql://localhost:1/x";
		try {
			// The connection fails before any query runs, so it does not matter whether the
			// account exists.
			login("saved", "pw");
			assertEquals("Error Connecting", popup().getTitle());
			assertFalse(Connect.loggedIn);
		} finally {
			Connect.url = url;
		}
	}
}
