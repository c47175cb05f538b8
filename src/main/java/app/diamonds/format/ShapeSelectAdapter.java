/*
 * Backs an AdapterView of shape names whose rows toggle when clicked. The shapes array fixes the
 * rows and selectedShapes records which are chosen. onItemClick flips membership and calls
 * notifyDataSetChanged, and getView then redraws each row from icon and label resources derived
 * from the shape name. The icon's suffix depends on selection. Toggling only happens once the
 * adapter is registered as the view's item-click listener.
 */
package app.diamonds.format;

import android.content.Context;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.zenvozo.diamonds.api.R;

import java.util.HashSet;
import java.util.Set;

public class ShapeSelectAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    public final Context context;
    public final LayoutInflater inflater;
    public final String[] shapes;
    public Set<String> selectedShapes = new HashSet<>();

    public ShapeSelectAdapter(Context context, LayoutInflater inflater, String[] shapes) {
        this.context = context;
        this.inflater = inflater;
        this.shapes = shapes;
    }

    public Set<String> getSelectedShapes() {
        return selectedShapes;
    }

    /**
     * Keeps the caller's set itself, so later clicks change that same set; no redraw is triggered
     * here.
     */
    public void setSelectedShapes(Set<String> shapes) {
        selectedShapes = shapes;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        String shape = (String) getItem(position);
        if (selectedShapes.contains(shape)) {
            selectedShapes.remove(shape);
        } else {
            selectedShapes.add(shape);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return shapes.length;
    }

    @Override
    public Object getItem(int position) {
        return shapes[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.item_select_shape, parent, false);
        }

        String shape = (String) getItem(position);
        boolean isSelected = selectedShapes.contains(shape);

        ImageView image = (ImageView) convertView.findViewById(R.id.imageView);
        TextView text = (TextView) convertView.findViewById(R.id.nameText);
        try {
            // Example: "Sq. Emerald" becomes "sq_emerald", giving the icon "icn_sq_emerald_idle",
            // or "icn_sq_emerald_blue" when selected, and the string resource "sq_emerald".
            String drawableName = shape.toLowerCase().trim().replace(" ", "_").replace(".", "");
            String iconName = "icn_" + drawableName;
            String resourceName = iconName + (isSelected ? "_blue" : "_idle");
            image.setImageResource(
                context.getResources().getIdentifier(resourceName, "drawable", context.getPackageName())
            );
            text.setText(convertView.getContext().getString(
                convertView.getContext().getResources().getIdentifier(
                    drawableName,
                    "string",
                    convertView.getContext().getPackageName()
                )
            ));
        } catch (Resources.NotFoundException ignored) {
            // getIdentifier returns 0 for an unknown name and getString(0) throws
            // NotFoundException, so a missing label falls back to the trimmed raw shape.
            text.setText(shape.trim());
        }

        // INVISIBLE keeps the mark's space, so rows keep the same layout whether or not they are
        // selected.
        convertView.findViewById(R.id.selectedImage).setVisibility(isSelected ? View.VISIBLE : View.INVISIBLE);

        return convertView;
    }
}
