/*
 * Shows a help screen with a contact line rendered from HTML in Spanish or English, and routes
 * four buttons to other screens. onCreate picks the language by comparing the layout's help
 * caption against the Spanish text and fills in the link text. It then registers this activity as
 * click listener on all four buttons. onClick matches the clicked view's id and starts the
 * equation screen, the polynomial screen, or the Video activity with a video key.
 */
package com.dralelia.Calculadora_Ecuaciones_VP;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

public class Ayuda extends Activity implements View.OnClickListener {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.ayuda);
		String soporte = "soporte@calculadora.example";
		String pagina = "www.calculadora.example";
		String canal_youtube = "www.youtube.com/CanalCalculadora";
		TextView pagina_internet = (TextView)findViewById(R.id.texto_link);
		
		TextView texto_de_ayuda = (TextView)findViewById(R.id.textView_de_ayuda);
		// The layout's caption decides the language: if it reads exactly the Spanish heading, the
		// Spanish message is used; any other text, including a translated heading, falls to the
		// English branch.
		if (texto_de_ayuda.getText().toString().equals("Videos de Ayuda:"))
		{
			// Html.fromHtml turns the anchor tags into styled spans, so the TextView shows each
			// address as link text rather than raw markup.
			pagina_internet.setText(Html.fromHtml("Más ayuda, comentarios o sugerencias, escriba a: <a href="+soporte+">"+"soporte@calculadora.example"+"</a> Visítenos en <a href="+pagina+">"+"www.calculadora.example</a>"+
					" y en nuestro canal de Youtube: <a href="+canal_youtube+">"+"www.youtube.com/CanalCalculadora</a>"));		

		}
		else
		{
			pagina_internet.setText(Html.fromHtml("More help, comments or suggestions, e-mail: <a href="+soporte+">"+"soporte@calculadora.example"+"</a> Visit us at <a href="+pagina+">"+"www.calculadora.example</a>"+
					" and in our Youtube channel: <a href="+canal_youtube+">"+"www.youtube.com/CanalCalculadora</a>"));		
		}
		
		View ecu = findViewById(R.id.button_sistema_de_ecuaciones);
		ecu.setOnClickListener(this);
		View pol = findViewById(R.id.button_polinomios);
		pol.setOnClickListener(this);
		View ay = findViewById(R.id.ayuda_sistema_de_ecuaciones);
		ay.setOnClickListener(this);
		View ay2 = findViewById(R.id.ayuda_polinomios);
		ay2.setOnClickListener(this);
		
	}
	
	@Override
	public void onClick(View vista) {
		if (vista.getId() == findViewById(R.id.button_sistema_de_ecuaciones).getId()){

    		Intent intent = new Intent(this, MainActivity_Ecuaciones_VP.class);
    		startActivity(intent);
    	}

    	if (vista.getId() == findViewById(R.id.button_polinomios).getId()){

    		Intent intent = new Intent(this, Poli1.class);
    		startActivity(intent);
    	}
    	
    	// Both help buttons open the same Video activity; only the string under the Video_a_elegir
    	// extra differs, so the receiving screen must recognize these exact keys.
    	if (vista.getId() == findViewById(R.id.ayuda_sistema_de_ecuaciones).getId()){

    		String video = "ecuaciones_video";
    		Intent intent = new Intent(this, Video.class);
    		intent.putExtra("Video_a_elegir", video);
    		startActivity(intent);
    	}

    	if (vista.getId() == findViewById(R.id.ayuda_polinomios).getId()){

    		String video = "polinomios_video";
    		Intent intent = new Intent(this, Video.class);
    		intent.putExtra("Video_a_elegir", video);
    		startActivity(intent);
    	}
	}
}
