/*
 * Plays one bundled help video in the screen's VideoView with playback controls, choosing the raw
 * resource from the "Video_a_elegir" extra the caller sends.
 */
package com.dralelia.Calculadora_Ecuaciones_VP;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.widget.MediaController;
import android.widget.VideoView;

/**
 * Plays the help video that Ayuda chose under "Video_a_elegir": "ecuaciones_video" or
 * "polinomios_video".
 */
public class Video extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.video);

		VideoView video = (VideoView) findViewById(R.id.videoView1);
		String video_a_elegir = getIntent().getExtras().getString("Video_a_elegir");
		// Only "polinomios_video" selects the polynomial video; any other string falls back to the
		// systems-of-equations video.
		int recurso = video_a_elegir.equals("polinomios_video")
				? R.raw.polinomio_para_celular : R.raw.sistema_de_ecuaciones_para_celular;

		video.setMediaController(new MediaController(this));
		// The android.resource URI ends with the numeric resource id, which AyudaTest parses back
		// out of the URI string.
		video.setVideoURI(Uri.parse("android.resource://" + getPackageName() + "/" + recurso));
		video.start();
	}
}
