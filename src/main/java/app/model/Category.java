/*
 * Holds one category's id, name and description, built either from values or from a JSON object.
 */
package app.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Category {

    public int id;

    public String name;

    public String description;

    public Category(int id, String name, String description) {
        this.id = id;
        this.name = name;
        this.description = description;
    }

    public Category(String name, String description) {
        this.name = name;
        this.description = description;
    }

    public Category(JSONObject jCategory) throws JSONException {
        // Without an id key the id stays 0, which the DAO insert binds as NULL; a missing name or
        // description becomes an empty string.
        if (jCategory.has("id")) {
            id = jCategory.getInt("id");
        }
        name = jCategory.has("name") ? jCategory.getString("name") : "";
        description = jCategory.has("description") ? jCategory.getString("description") : "";
    }

    public String getDescription() {
        return description == null ? "" : description;
    }
}
