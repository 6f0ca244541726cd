/*
 * Parses a backup string into JSON arrays of categories, products and columns, or builds one from
 * arrays, and writes it back out. A JSON object with a version goes through readSections. Text
 * that is not a JSON object is tried as a bare array of products. Problems are shown to the user
 * through UiHelper rather than thrown.
 */
package app.export;

import android.content.Context;

import app.pricelist.common.UiHelper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Backup {

    public final Context context;
    public int version;
    public String content;
    /**
     * The arrays start empty, so any section that is missing or unread leaves an empty array
     * rather than null.
     */
    public JSONArray categories = new JSONArray();
    public JSONArray products = new JSONArray();
    public JSONArray columns = new JSONArray();

    public Backup(Context context, String content) {
        this.context = context;
        this.content = content;
        // If "version" exists but is not a number, getInt throws and control falls to the catch
        // below, which then fails the array parse and reports the v0 error.
        try {
            JSONObject jsonObject = new JSONObject(this.content);

            if (!jsonObject.has("version")) {
                UiHelper.showMessage(context, UiHelper.MessageType.ERROR, "Backup Instantiation Failed", "Invalid Backup File!", "Okay");
            } else {
                this.version = jsonObject.getInt("version");
                readSections(jsonObject);
            }
        } catch (JSONException e) {
            // Legacy (v0) backups are a plain array of products
            try {
                // A v0 backup keeps version at 0 and has only products; categories and columns
                // stay empty.
                this.products = new JSONArray(this.content);
            } catch (JSONException ex) {
                UiHelper.showMessage(this.context, UiHelper.MessageType.ERROR, "Backup Instantiation Failed", "Invalid Backup File: v0!", "Okay");
            }
        }
    }

    /**
     * Backups built from arrays are always stamped version 1, the only version readSections
     * understands.
     */
    public Backup(Context context, JSONArray categories, JSONArray products, JSONArray columns) {
        this.context = context;
        this.categories = categories;
        this.products = products;
        this.columns = columns;
        this.version = 1;
    }

    public final void readSections(JSONObject backup) {
        // Any version other than 1 reads nothing, leaving all three arrays empty with no message.
        if (this.version == 1) {
            try {
                if (backup.has("products")) { this.products = backup.getJSONArray("products"); }
                if (backup.has("categories")) { this.categories = backup.getJSONArray("categories"); }
                if (backup.has("columns")) { this.columns = backup.getJSONArray("columns"); }
            } catch (JSONException ex) {
                UiHelper.showMessage(this.context, UiHelper.MessageType.ERROR, "Backup Instantiation Failed", "Invalid Backup File: v1!", "Okay");
            }
        }
    }

    @Override
    public String toString() {
        // Always writes all four keys, so a parsed v0 backup is written back out as version 0 with
        // its products and two empty arrays.
        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("version", this.version);
            jsonObject.put("categories", this.categories);
            jsonObject.put("products", this.products);
            jsonObject.put("columns", this.columns);
        } catch (JSONException e) {
        }

        return jsonObject.toString();
    }
}
