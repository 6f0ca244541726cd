/*
 * Holds one price type's id, name, label and status text, with conversions from plain values and
 * from JSON and back to JSON.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class PriceType {
    public static final String STATUS_ACTIVE = "active";

    public int id;

    public String name;

    public String label;

    public String status;

    public PriceType(String name, String label, String status) {
        this.name = name;
        this.label = label;
        this.status = status;
    }

    public PriceType(String id, String name, String label, boolean isActive) {
	    try {
	        // A string that is not a whole number, such as "abc" or null, gives id -1; "12" gives
	        // 12.
	        this.id = Integer.parseInt(id);
        }
        catch (NumberFormatException e) {
	        this.id = -1;
        }
        this.name = name;
        this.label = label;
        this.status = isActive ? STATUS_ACTIVE : "inactive";
    }

    public PriceType(JSONObject jPriceType) throws JSONException {
        if (jPriceType.has("id")) {
            id = jPriceType.getInt("id");
        }
        name = jPriceType.has("name") ? jPriceType.getString("name") : "";
        label = jPriceType.has("label") ? jPriceType.getString("label") : "";
        status = jPriceType.has("status") ? jPriceType.getString("status") : "";
    }

	public JSONObject toJson() throws JSONException {
		JSONObject jPriceType = new JSONObject();
		// A null name, label or status leaves that key out of the object.
		jPriceType.put("id", id);
		jPriceType.put("name", name);
		jPriceType.put("label", label);
		jPriceType.put("status", status);
		return jPriceType;
	}

    public boolean isActive() {
        // Exact, case-sensitive match, so "Active" or "inactive" returns false.
        return status.equals(STATUS_ACTIVE);
    }
}
