/*
 * Collects a name, email and feedback text from three input fields and, when the submit button is
 * pressed, inserts them as one row into the dx_feedback table over a JDBC connection from
 * ConnectionClass. The insert runs in a Runnable posted with a 100 ms delay to a Handler created
 * inside the click listener, so it executes on the same thread that handled the click. A toast
 * reports success or failure, and the finally block closes the connection in either case.
 */
package com.telsatec.videoapplication;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import java.sql.PreparedStatement;

public class Feedback extends AppCompatActivity
{
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
		setContentView(R.layout.feedback_layout);
		Button btnfeedback = findViewById(R.id.feedback_submitButton);
		EditText fName = findViewById(R.id.feedback_nameTextField);
		EditText fEmail = findViewById(R.id.feedback_emailTextField);
		EditText fDescription = findViewById(R.id.feedback_descriptionTextField);
		btnfeedback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View view) {
				final Handler handler = new Handler();
				handler.postDelayed(new Runnable() {
					@Override
					public void run() {
						try {
							// Text is read when the delayed task runs, not at the click, so edits
							// made during the 100 ms delay are included.
							String name = fName.getText().toString();
							String email = fEmail.getText().toString();
							String feedback = fDescription.getText().toString();
							java.sql.Connection conn = ConnectionClass.CONN();
							// Values are bound as parameters, so quotes or other SQL characters in
							// the text are stored as typed.
							PreparedStatement ps= conn.prepareStatement("insert into dx_feedback(name,email,feedback)values(?,?,?);");
							ps.setString(1, name);
							ps.setString(2, email);
							ps.setString(3, feedback);
							ps.executeUpdate();
							// The fields are cleared only after executeUpdate returns. On any
							// exception the typed text stays and the user is told it failed.
							fName.setText("");
							fEmail.setText("");
							fDescription.setText("");
							Toast.makeText(getApplicationContext(), "Thanks For your Feedback !!", Toast.LENGTH_LONG).show();
						}
						catch(Exception e){
							e.printStackTrace();
							Toast.makeText(getApplicationContext(), "Something Went Wrong!!", Toast.LENGTH_LONG).show();
						}
						finally {
							ConnectionClass.CloseConnection();
						}
					}
				}, 100);
			}
		});
	}
}
