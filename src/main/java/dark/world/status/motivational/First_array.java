/*
 * Holds one row's id and name, plus a static list shared between screens that stays null until
 * setArr is called.
 */
package dark.world.status.motivational;

import java.util.ArrayList;

public class First_array {
	int rowid;
	String name;

	public int getrowid() {
		return rowid;
	}

	public void setrowid(int rowid) {
		this.rowid = rowid;
	}

	public String getname() {
		return name;
	}

	public void setname(String name) {
		this.name = name;
	}

	static ArrayList<First_array> arr;
	public static ArrayList<First_array> getArr() {
			return arr;
		}
	
		public static void setArr(ArrayList<First_array> arr) {
			First_array.arr = arr;
		}
	

}
