/*
 * Displays the app's private crash.log, reread on every resume so the view tracks the file's
 * latest contents. If the file is absent, the view keeps whatever it last showed. The options menu
 * comes from menu_log, and its settings item is reported as handled without any other action.
 */
package com.weldarix.properfectshare.activity;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import com.weldarix.properfectshare.R;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

public class LogActivity extends AppCompatActivity {
	private TextView	logView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_log);

		logView = (TextView) findViewById(R.id.txt_log);
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.menu_log, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@Override
	protected void onResume() {
		super.onResume();

		// 读取日志文件内容
		File logDir = getFilesDir();

		File crashLog = new File(logDir, "crash.log");
		if (crashLog.exists()) {
			FileReader reader = null;
			BufferedReader br = null;

			StringBuilder sb = new StringBuilder();
			try {
				reader = new FileReader(crashLog);
				br = new BufferedReader(reader);

				String line;
				// readLine strips line terminators, so each line gets '\n' back; a last line
				// without a terminator still ends up with one.
				while ((line = br.readLine()) != null) {
					sb.append(line).append('\n');
				}

				// The text is set only after the whole file reads without error; an IOException
				// mid-read leaves the previous text and just prints the stack trace.
				logView.setText(sb.toString());
			} catch (IOException e) {
				e.printStackTrace();
			} finally {
				// The BufferedReader is closed first, which also closes the FileReader it wraps;
				// the second close then has no effect.
				if (br != null) {
					try {
						br.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
				if (reader != null) {
					try {
						reader.close();
					} catch (IOException e) {
						e.printStackTrace();
					}
				}
			}
		}
	}
}
