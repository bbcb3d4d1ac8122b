/*
 * Keeps a list of stored name and password pairs, shows them in an implicit List, and lets the
 * user add one, delete one, or log in with one. Two parallel Vectors hold the names and passwords
 * at matching indexes. The List rows mirror these Vectors as "n - name". Each delete, and each add
 * with both fields filled, rewrites every pair into a single record in a record store. The
 * constructor loads the stored pairs before it builds the List, so the List starts filled. Every
 * screen and command label is built from chars in the VALUES table, which the static block fills
 * before any instance exists.
 */
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.util.Vector;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Form;
import javax.microedition.lcdui.List;
import javax.microedition.lcdui.TextField;
import javax.microedition.rms.RecordStore;

public final class AccountManager implements CommandListener {
	// Bảng mã dùng để tạo nhãn giao diện
	private static int[] VALUES;
	List accountList;
	private Form addForm;
	private Command addCommand;
	private Command openFormCommand;
	private Command loginCommand;
	private Command deleteCommand;
	private Command cancelCommand;
	private TextField nameField;
	private TextField passwordField;
	private RecordStore recordStore;
	private DataOutputStream outputStream;
	private DataInputStream inputStream;
	private ByteArrayInputStream inputBuffer;
	private ByteArrayOutputStream outputBuffer;
	/**
	 * Index i of names and index i of passwords form one account, and List row i shows names[i];
	 * every change must update both Vectors and the List together.
	 */
	private Vector names = new Vector();
	private Vector passwords = new Vector();
	/**
	 * Set by the login handler to the chosen row, where -1 means no selection; the delete handler
	 * uses its own local variable instead of this field.
	 */
	private int selectedIndex = -1;
	private Command backCommand;

	static {
		NHQuyet.regClass(144);
		_cinitclone();
	}

	private static void initValues() {
		VALUES = new int[50];
		VALUES[0] = -" ".length();
		VALUES[1] = 0x4e ^ 0x3a ^ (0xb9 ^ 0xc3);
		VALUES[2] = (135 + 74 - 110 + 58 ^ 19 + 113 - 4 + 17)
				& (63 + 56 - -31 + 4 ^ 48 + 39 - -5 + 58 ^ -" ".length());
		VALUES[3] = 0xc5 ^ 0x91;
		VALUES[4] = " ".length();
		VALUES[5] = 161 + 120 - 117 + 54 ^ 114 + 40 - 101 + 125;
		VALUES[6] = "  ".length();
		VALUES[7] = 92 + 17 - -36 + 89;
		VALUES[8] = "   ".length();
		VALUES[9] = 0x57 ^ 0x3a;
		VALUES[10] = 35 + 21 - -76 + 54 ^ 23 + 160 - 4 + 11;
		VALUES[11] = 0x4b ^ 0x6b;
		VALUES[12] = 0xc9 ^ 0x94 ^ (0x4a ^ 0x12);
		VALUES[13] = 0x94 ^ 0x81 ^ (7 ^ 0x66);
		VALUES[14] = 0x4e ^ 0x48;
		VALUES[15] = 71 + 192 - 258 + 219;
		VALUES[16] = 0xf1 ^ 0x97 ^ (0x7c ^ 0x1d);
		VALUES[17] = 0x54 ^ 0x3d;
		VALUES[18] = 0x6f ^ 0x5b ^ (0x80 ^ 0xbc);
		VALUES[19] = 0x43 ^ 0x4a;
		VALUES[20] = 0x47 ^ 0x2c;
		VALUES[21] = "  ".length() ^ (0x1f ^ 0x17);
		VALUES[22] = 0x2b ^ 0x16 ^ (0x8b ^ 0xbd);
		VALUES[23] = 6 + 139 - 136 + 189 ^ 46 + 148 - 26 + 1;
		VALUES[24] = 0x30 ^ 0x3c;
		VALUES[25] = -(~0x162e & 0x177f) & (~0x4000 & 0x5ff3);
		VALUES[26] = 0x8d ^ 0x80;
		VALUES[27] = 0x2b ^ 0x45;
		VALUES[28] = 0x15 ^ 0x49 ^ (0xd4 ^ 0xc3);
		VALUES[29] = ~0x1200 & 0x13f4;
		VALUES[30] = 0xe5 ^ 0x85 ^ (0x87 ^ 0xaa);
		VALUES[31] = ~0x110 & 0x1fbd;
		VALUES[32] = ~0x12 & 0x1ebb;
		VALUES[33] = 0xa1 ^ 0x8d ^ (0xe7 ^ 0xbe);
		VALUES[34] = -(13 + 25 - -39 + 74) & (~0x1c09 & 0x11c9f);
		VALUES[35] = 0x7f ^ 0x37;
		VALUES[36] = -(~0x1000 & 0x5019) & (~0x2100 & 0x7fff);
		VALUES[37] = 0xe3 ^ 0xb7 ^ (0xba ^ 0x97);
		VALUES[38] = 0xe5 ^ 0xa1;
		VALUES[39] = 0x12 ^ 0x21 ^ (0x2c ^ 0x7e);
		VALUES[40] = 3 ^ 0x75 ^ (0x79 ^ 0x5c);
		VALUES[41] = 134 + 0 - 40 + 131;
		VALUES[42] = 114 + 246 - 351 + 239 ^ 2 + 59 - -31 + 63;
		VALUES[43] = -(~0x40c & 0x6c9c) & (~0x1460 & 0x7dff);
		VALUES[44] = -(~0x22a & 0x6aef) & (~0x1030 & 0x79f7);
		VALUES[45] = 0xc9 ^ 0xae;
		VALUES[46] = 203 + 62 - 133 + 104 ^ 69 + 36 - 96 + 153;
		VALUES[47] = 0x56 ^ 0x26;
		VALUES[48] = 0x7d ^ 0x14 ^ (0x45 ^ 0x74);
		VALUES[49] = 141 + 179 - 166 + 89;
	}

	public static void _cinitclone() {
		initValues();
	}

	public AccountManager() {
		this.addForm = new Form(new String(new char[]{(char) VALUES[3], (char) VALUES[5], (char) VALUES[7],
				(char) VALUES[9], (char) VALUES[11], (char) VALUES[13], (char) VALUES[15], (char) VALUES[17],
				(char) VALUES[11], (char) VALUES[20], (char) VALUES[5], (char) VALUES[23], (char) VALUES[25],
				(char) VALUES[27]}));
		this.nameField = new TextField(new String(new char[]{(char) VALUES[3], (char) VALUES[15],
				(char) VALUES[17], (char) VALUES[11], (char) VALUES[28], (char) VALUES[5], (char) VALUES[23],
				(char) VALUES[25], (char) VALUES[27]}), "", 500, 0);
		this.addForm.append(this.nameField);
		this.passwordField = new TextField(
				new String(new char[]{(char) VALUES[30], (char) VALUES[31], (char) VALUES[13], (char) VALUES[11],
						(char) VALUES[28], (char) VALUES[5], (char) VALUES[32], (char) VALUES[33]}),
				"", 500, 65536);
		this.addForm.append(this.passwordField);
		this.addCommand = new Command(
				new String(new char[]{(char) VALUES[3], (char) VALUES[5], (char) VALUES[7], (char) VALUES[9]}),
				Command.OK, 2);
		this.addForm.addCommand(addCommand);
		this.cancelCommand = new Command(
				new String(new char[]{(char) VALUES[35], (char) VALUES[36], (char) VALUES[37]}),
				2, 2);
		this.addForm.addCommand(cancelCommand);
		this.addForm.setCommandListener(this);
		// This must run before the List is filled below, because that loop reads the names Vector.
		loadAccounts(); // Tải danh sách tài khoản khi khởi tạo

		this.accountList = new List(
				new String(new char[]{(char) VALUES[38], (char) VALUES[39], (char) VALUES[27], (char) VALUES[5],
						(char) VALUES[11], (char) VALUES[40], (char) VALUES[41], (char) VALUES[42],
						(char) VALUES[5]}),
				List.IMPLICIT); // Khởi tạo accountList
		// Rows are numbered from 1, so index 0 shows as "1 - name".
		for (int i = 0; i < names.size(); i++) {
			accountList.append((i + 1) + " - " + names.elementAt(i), null);
		}

		// Khởi tạo và thêm các command vào accountList
		this.openFormCommand = new Command(
				new String(new char[]{(char) VALUES[3], (char) VALUES[5], (char) VALUES[7], (char) VALUES[9]}),
				2, 2);
		accountList.addCommand(openFormCommand);
		this.loginCommand = new Command(
				new String(new char[]{(char) VALUES[43], (char) VALUES[44], (char) VALUES[27], (char) VALUES[45],
						(char) VALUES[11], (char) VALUES[46], (char) VALUES[5], (char) VALUES[31],
						(char) VALUES[47]}),
				Command.OK, 1);
		accountList.addCommand(loginCommand);
		this.deleteCommand = new Command(
				new String(new char[]{(char) VALUES[48], (char) VALUES[49], (char) VALUES[39]}),
				2, 1);
		accountList.addCommand(deleteCommand);
		this.backCommand = new Command(
				new String(new char[]{(char) VALUES[3], (char) VALUES[5], (char) VALUES[23], (char) VALUES[41],
						(char) VALUES[13]}),
				2, 1);
		accountList.addCommand(backCommand);
		accountList.setCommandListener(this);
	}

	/**
	 * Matches commands by identity against the fields, so only the Command objects created in the
	 * constructor are recognised.
	 */
	public final void commandAction(Command command, Displayable displayable) {
	if (command == loginCommand) {
		// Copies the chosen pair into Preferences under "acc" and "pass" and into the LoginScreen
		// fields. It then reloads GameState and shows it.
		selectedIndex = accountList.getSelectedIndex();
		if (selectedIndex != -1) {
			String loginUser = String.valueOf(names.elementAt(selectedIndex));
			String loginPass = String.valueOf(passwords.elementAt(selectedIndex));
			
			Preferences.setString("acc", loginUser);
			Preferences.setString("pass", loginPass);
			LoginScreen.account = loginUser;
			LoginScreen.password = loginPass;
			GameState.reload();

			// LoginTask runs on its own thread, so commandAction returns without waiting for it.
			Display.getDisplay(GameMidlet.instance).setCurrent(GameState.getInstance());

			// Chạy LoginTask ở luồng riêng
			new Thread(new LoginTask(loginUser, loginPass)).start();
		}
	} else if (command == openFormCommand) { // Xử lý hành động trong accountList
		Display.getDisplay(GameMidlet.instance).setCurrent(addForm); // Chuyển về addForm
	} else if (command == cancelCommand) { // Xử lý xóa trường trong addForm
		Display.getDisplay(GameMidlet.instance).setCurrent(accountList);
		nameField.setString("");
		passwordField.setString("");
	}
		else if (command == addCommand) {
			// An entry is added only when both fields are non-empty. Otherwise the form stays on
			// screen with its text kept.
			if (nameField.getString().equals("") ==false
					&& passwordField.getString().equals("") == false) {
				names.addElement(nameField.getString());
				passwords.addElement(passwordField.getString());
				saveAccounts();
				// names.size() is read after the add, so the label matches the new position; with
				// two accounts stored, the third shows as "3 - name".
				accountList.append(names.size() + " - " + names.elementAt(names.size() - 1), null);
				Display.getDisplay(GameMidlet.instance).setCurrent(accountList);
				nameField.setString("");
				passwordField.setString("");
			}
		} else if (command == deleteCommand) {
			int selectedIndex = accountList.getSelectedIndex();
			if (selectedIndex != -1) {
				names.removeElementAt(selectedIndex);
				passwords.removeElementAt(selectedIndex);
				accountList.delete(selectedIndex);
				// Renumbers every row after the removed one. For example, deleting index 1 from "1
				// - a", "2 - b", "3 - c" leaves "1 - a", "3 - c", and this loop sets index 1 to "2
				// - c".
				for (int i = selectedIndex; i < names.size(); i++) {
					accountList.set(i, (i + 1) + " - " + names.elementAt(i), null);
				}
			}
			// Runs even when no row was selected, which rewrites the unchanged list.
			saveAccounts();
		}  else if (command == backCommand) {
			Display.getDisplay(GameMidlet.instance).setCurrent(GameState.getInstance());
		}
	}

	/**
	 * Cuts text at every occurrence of separator. For example, "a:b" gives ["a","b"], text without
	 * the separator gives a one-element array, and a trailing separator gives an empty last
	 * element.
	 */
	private static String[] split(String text, String separator) {
		Vector vector = new Vector();
		int index;
		while ((index = text.indexOf(separator)) >= 0) {
			vector.addElement(text.substring(0, index));
			text = text.substring(index + separator.length());
		}
		vector.addElement(text);
		final String[] parts = new String[vector.size()];
		for (int i = 0; i < vector.size(); ++i) {
			parts[i] = (String) vector.elementAt(i);
		}
		return parts;
	}

	private void saveAccounts() {
		try {
			// Passing true creates the store if it does not exist.
			recordStore = RecordStore.openRecordStore("RecordStoreName", true);
			outputBuffer = new ByteArrayOutputStream();
			outputStream = new DataOutputStream(outputBuffer);
			for (int i = 0; i < names.size(); ++i) {
				// Each account becomes one writeUTF string, "name:password", written one after
				// another into one byte array.
				outputStream.writeUTF(
						names.elementAt(i) + ":" + passwords.elementAt(i));
			}
			final byte[] byteArray = outputBuffer.toByteArray();
			// The first record added to a new store gets ID 1, so the first save adds it and later
			// saves overwrite record 1 with the full list.
			if (recordStore.getNumRecords() == 0) {
				recordStore.addRecord(byteArray, 0, byteArray.length);
			} else {
				recordStore.setRecord(1, byteArray, 0, byteArray.length);
			}
			outputStream.close();
			outputBuffer.close();
		} catch (Exception ex) {
		} finally {
			// Closing in finally releases the store whether or not the write succeeded. Any
			// exception here or above is ignored.
			try { recordStore.closeRecordStore(); } catch (Exception ex) { }
		}
	}

	private void loadAccounts() {
		try {
			recordStore = RecordStore.openRecordStore("RecordStoreName", true);
			// Reads only when the store holds exactly one record; an empty store leaves both
			// Vectors empty.
			if (recordStore.getNumRecords() == 1) {
				inputBuffer = new ByteArrayInputStream(recordStore.getRecord(1));
				inputStream = new DataInputStream(inputBuffer);
				String entry;
				// The loop ends at an empty entry, or when readUTF passes the end of the record
				// and throws. The catch below swallows that exception, and the Vectors keep every
				// pair read so far.
				while ((entry = inputStream.readUTF()).equals("") == false) {
					// Only parts[0] is used from the split. With "bob:a:b", the name is "bob".
					String[] parts = split(entry, ":");
					names.addElement(parts[0]);
					// The password is all after the first colon, colons included.
					passwords.addElement(entry.substring(parts[0].length() + 1));
				}
				inputStream.close();
				inputBuffer.close();
			}
		} catch (Exception ex) {
		} finally {
			try { recordStore.closeRecordStore(); } catch (Exception ex) { }
		}
	}
	public static void _clears(){}
}
