// Stand-in for the camera QR code scanner (a ZXing capture screen): the code the camera would read is
// typed in, and is handed on as the scanner does, to P06_inputserial in the extra "one".
package com.zijunlin.Zxing.Demo;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.rendania.android.activity.P06_inputserial;
import com.rendania.android.helper.ConstantUtil;

import ttl.com.cn.R;

public class CaptureActivity extends Activity {

	private EditText txtResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.zxing);
		txtResult = (EditText) findViewById(R.id.txtResult);
		findViewById(R.id.scan_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(CaptureActivity.this, P06_inputserial.class);
				// Empty input goes on as empty text; the camera scanner hands on only decoded
				// codes.
				intent.putExtra(ConstantUtil.intent_one, txtResult.getText().toString().trim());
				startActivity(intent);
			}
		});
	}
}
