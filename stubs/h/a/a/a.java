// Stand-in for the rating-dialog library's dialog fragment (short name h.a.a.a).
package h.a.a;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.alnefen.pokebroard.RateHelper;

public class a extends DialogFragment {

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        final b data = (b) requireArguments().getSerializable("data");
        Context context = requireContext();
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView description = new TextView(context);
        description.setText(text(data.k));
        root.addView(description);

        final RatingBar ratingBar = new RatingBar(context);
        ratingBar.setNumStars(data.a);
        ratingBar.setStepSize(1f);
        ratingBar.setRating(data.b);
        root.addView(ratingBar, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        final TextView starName = new TextView(context);
        starName.setText(starName(data, data.b));
        root.addView(starName);
        ratingBar.setOnRatingBarChangeListener((bar, rating, fromUser) ->
                starName.setText(starName(data, (int) rating)));

        final EditText comment = data.n ? new EditText(context) : null;
        if (comment != null) {
            root.addView(comment);
        }

        AlertDialog dialog = new AlertDialog.Builder(context)
                .setTitle(text(data.j))
                .setView(root)
                .setPositiveButton(text(data.g), (d, which) -> {
                    int stars = (int) ratingBar.getRating();
                    if (comment != null) {
                        listener().onRatingFeedback(stars, comment.getText().toString());
                    } else {
                        listener().onRatingResult(stars);
                    }
                })
                .setNegativeButton(text(data.i), (d, which) -> listener().onRateLater())
                .create();
        setCancelable(data.D);
        dialog.setCanceledOnTouchOutside(data.C);
        return dialog;
    }

    @Override
    public void onCancel(@NonNull DialogInterface dialog) {
        super.onCancel(dialog);
        listener().onRateDismissed();
    }

    private RateHelper.ResultListener listener() {
        return (RateHelper.ResultListener) requireActivity();
    }

    private CharSequence text(b.Text t) {
        if (t.a != null) return t.a;
        return t.b != 0 ? getString(t.b) : null;
    }

    private static String starName(b data, int stars) {
        return stars >= 1 && stars <= data.B.size() ? data.B.get(stars - 1) : "";
    }
}
