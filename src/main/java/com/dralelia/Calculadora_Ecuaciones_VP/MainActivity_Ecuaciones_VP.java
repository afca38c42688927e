/*
 * Runs the systems-of-equations start screen: the user picks how many equations (starting at 2),
 * types an optional description, and opens Segunda with both values. It keeps a plain-text history
 * file in app-private storage. onCreate loads it into a scrolling TextView and writes a header
 * line when the file is absent or empty; borrar overwrites it with that header after a confirmed
 * clear. Language is inferred from the accept button's caption, read once in onCreate and reused
 * by every Spanish/English branch, so it must be read before any of them run.
 */
package com.dralelia.Calculadora_Ecuaciones_VP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.text.DateFormat;
import java.util.Date;

public class MainActivity_Ecuaciones_VP extends Activity implements View.OnClickListener  {

	
	static final String ACT_INF = "com.ecuaciones.operaciones.Segunda";
	/**
	 * Number of equations chosen; starts at 2, is shown in contador, and is sent to Segunda as
	 * No_Ecuaciones.
	 */
	int terminos_de_la_ecuacion = 2;
	int respuesta;
	String texto = "";
	String contenido_de_caja;
	/**
	 * Caption of the accept button, used as a language flag: "Calcular" means Spanish, anything
	 * else English.
	 */
	String button_aceptar_sistema_1;
	//PARA DESCRIPCION////
	String contenido_del_archivo = "";
	String nombre_descripcion = "";
	//FIN/////////////
	
	
	
	TextView borrador;
	Button suma;
	Button resta;
	Button buttoncambio;
	Button limpiar_el_historial;
	TextView contador;
	TextView caja_de_descripcion;
	View pantalla_ecuaciones_1;
	/**
	 * Chunk size, in chars, for each read of the history file.
	 */
	private static final int READ_BLOCK_SIZE = 1000;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_main_activity_ecuaciones_vp);

		View acep = findViewById(R.id.buttoncambio);
		acep.setOnClickListener(this);

        View se = findViewById(R.id.buttonprimera);
        se.setOnClickListener(this);

        View gn = findViewById(R.id.buttonsegunda);
        gn.setOnClickListener(this);

        View ay = findViewById(R.id.ayuda);
        ay.setOnClickListener(this);
        
        View limpiacion = findViewById(R.id.limpiar_historial);
        limpiacion.setOnClickListener(this);
        

        
        contador = (TextView)findViewById(R.id.cuenta);
        contador.setText(""+terminos_de_la_ecuacion);
        suma = (Button)findViewById(R.id.mas);
        resta = (Button)findViewById(R.id.menos);
        borrador = (TextView)findViewById(R.id.historial_primer_layout);
        caja_de_descripcion = (TextView)findViewById(R.id.descripcion);
        pantalla_ecuaciones_1 = findViewById(R.id.pantalla_sistema_de_ecuaciones_1);
        buttoncambio = (Button) findViewById(R.id.buttoncambio);
        button_aceptar_sistema_1 = buttoncambio.getText().toString();
     //***********************Simple Lineas para pasar la pantalla hacia abajo*****************************************************//   
        borrador.setMovementMethod(new ScrollingMovementMethod());
        
        //*************************************Para esconder al teclado***************************************************//
        pantalla_ecuaciones_1.setOnClickListener(new View.OnClickListener(){
        @Override
        public void onClick(View v) 
        { 
        	InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
        	imm.hideSoftInputFromWindow(pantalla_ecuaciones_1.getWindowToken(), 0);
        }
        });
        
        suma.setOnClickListener (new View.OnClickListener(){

        	@Override
        	public void onClick(View vista) {

        			// The count can rise only from 2 to 3 here: at 2 it increments and updates
        			// contador, while at 3 or more the free-version alert is shown and the count
        			// stays unchanged.
        			if (terminos_de_la_ecuacion>2){
        				mostrar_alerta(1);
        			}
        			else if (terminos_de_la_ecuacion >= 99)
	        		{
	        			terminos_de_la_ecuacion = 99;
	        		}
        			else
        			{
        				terminos_de_la_ecuacion += 1;
        		        contador.setText(""+terminos_de_la_ecuacion);
        			}
        	}
        });
        
        resta.setOnClickListener (new View.OnClickListener(){

        	@Override
        	public void onClick(View v) {
        		// At 2 or less the count is pinned to 2 without touching contador; otherwise, for
        		// example at 3, it drops to 2 and the display is refreshed.
        		if (terminos_de_la_ecuacion<3)
        		{
        			terminos_de_la_ecuacion = 2;
        		}
        		else
        		{
            		terminos_de_la_ecuacion -= 1;
            	    contador.setText(""+terminos_de_la_ecuacion);
        		}
        	}
        });
  
        
        
        
      //Try cargar lo que esta en archivo
        try {
    		// A missing file makes openFileInput throw FileNotFoundException, an IOException, so
    		// the catch skips loading and the toast, and contenido_del_archivo stays empty.
    		FileInputStream fis = openFileInput("Historial_sistema_de_ecuaciones.txt");
    		InputStreamReader isr = new InputStreamReader(fis);
    		char[] inputBuffer = new char[READ_BLOCK_SIZE];    	
    		int charRead;   
    		// read returns -1 at end of stream, which ends the loop; each chunk's first charRead
    		// chars are appended, so a 2500-char file arrives as 1000 + 1000 + 500.
    		while((charRead = isr.read(inputBuffer))>0){
    		     //---convertir los caracteres a string---
    		     String readString = String.copyValueOf(inputBuffer,0,charRead);
    		     contenido_del_archivo += readString;
    		     inputBuffer = new char[READ_BLOCK_SIZE];
    		 }
    		if (contenido_del_archivo != null)
    		 {
    			 borrador.setText(contenido_del_archivo);
    		 }
    		if (button_aceptar_sistema_1.equals("Calcular"))
    		{
    		 Toast.makeText(getBaseContext(), "Cargado", Toast.LENGTH_SHORT).show();
    		 }
    		 else
    		 {
    			 Toast.makeText(getBaseContext(), "Loaded", Toast.LENGTH_SHORT).show();
    		 }
    		 
    		 isr.close();
    		}catch (IOException ex) {
    		 ex.printStackTrace();
    		}  
      //Fin
    		
      //Crear archivo si no hay uno
       if (contenido_del_archivo.equals(""))
       {
       try {
	  		 FileOutputStream fos = openFileOutput("Historial_sistema_de_ecuaciones.txt",
	  		 		MODE_PRIVATE);
	  		 OutputStreamWriter osw = new OutputStreamWriter(fos);
	  		 if (button_aceptar_sistema_1.equals("Calcular"))
		  		 {
	  			 osw.write("Historial de Sistema de Ecuaciones");
		  		 }
	  		 else
	  		 {
	  		 osw.write("Systems of Equation History");
	  		 }
	  		 osw.flush();
	  		 osw.close();
			}catch (IOException e) {
	  		 e.printStackTrace();
	  		}
       }

	}
	
  	@Override
	public void onClick(View v) {

    	// Each branch is a separate if comparing the clicked view's id with a looked-up button id;
    	// with distinct ids only one branch fires per click.
    	if (v.getId() == findViewById(R.id.buttoncambio).getId()){
        //Para nombre de descirpcion////
    		contenido_de_caja = caja_de_descripcion.getText().toString();
    		// An empty description is replaced by the current date and time, formatted in the
    		// device's default locale style, so Segunda gets a date-time label instead of an empty
    		// string.
    		if (contenido_de_caja.equals(""))
    		{
    			DateFormat fecha_hora = DateFormat.getDateTimeInstance();
        		String currentDateTimeString = fecha_hora.format(new Date());
            	nombre_descripcion = currentDateTimeString;
    		}
    		else
    		{
    		nombre_descripcion = caja_de_descripcion.getText().toString();   		
    		}

    		Intent intent = new Intent(this, Segunda.class);
    		intent.putExtra("No_Ecuaciones", terminos_de_la_ecuacion);
	    	intent.putExtra("Descripcion", nombre_descripcion);
    		startActivity(intent);
    	}
    	
    	if (v.getId() == findViewById(R.id.buttonsegunda).getId()){
    		Intent segun = new Intent(this, Poli1.class);
    		startActivity(segun);
    	}
    	
    	if (v.getId() == findViewById(R.id.ayuda).getId()){

    		Intent ayu = new Intent(this, Ayuda.class);
    		startActivity(ayu);
    	}
    	
    	if (v.getId() == findViewById(R.id.limpiar_historial).getId())
    	{
    		 // Clearing needs confirmation: only the positive button empties the on-screen history
    		 // and rewrites the file, while the negative button does nothing.
    		 if (button_aceptar_sistema_1.equals("Calcular"))
    		 {
    			 new AlertDialog.Builder(this)
    			  .setTitle("Limpiar Historial")
    			  .setMessage("¿Eliminar el historial de todos los cálculos previos?")
    			  .setPositiveButton("Aceptar", new DialogInterface.OnClickListener() {
    			      public void onClick(DialogInterface dialog, int which) {
    			    	  borrador.setText("");
    			    	  borrar("Calcular");			        
    			      }})
    			  .setNegativeButton("Cancelar", new DialogInterface.OnClickListener() {
    			      public void onClick(DialogInterface dialog, int which) { 
    			      }
    			      })
    			      .show();
    			
    		 }
    		 else
    		 {
    			 new AlertDialog.Builder(this)
     			  .setTitle("Clear History")
     			  .setMessage("Delete all the history of your previous calculations?")
     			  .setPositiveButton("OK", new DialogInterface.OnClickListener() {
     			      public void onClick(DialogInterface dialog, int which) {
     			    	  borrador.setText("");
     			    	  borrar("Calculate");
     			      }})
     			  .setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
     			      public void onClick(DialogInterface dialog, int which) { 
     			      }
     			      })
     			      .show(); 
    		 }

    	}
    	
    	
	}
  	/**
  	 * Overwrites the history file with just its header line, chosen by idiom: "Calcular" gives the
  	 * Spanish header and toast, and any other value gives the English ones. The caller clears
  	 * borrador itself. On IOException the stack trace is printed and no toast appears.
  	 */
  	public void borrar (String idiom)
  	{
  		try {
	  		 FileOutputStream fos = openFileOutput("Historial_sistema_de_ecuaciones.txt", MODE_PRIVATE);
	  		 OutputStreamWriter osw = new OutputStreamWriter(fos);
	  		 
	  		 if (idiom.equals("Calcular"))
	  		 {
	  			 osw.write("Historial de Sistema de Ecuaciones");
		  		 Toast.makeText(getBaseContext(), "Borrado", Toast.LENGTH_SHORT).show();
	  		 }
	  		 else
	  		 {
	  		 osw.write("Systems of Equations History");
	  		 Toast.makeText(getBaseContext(), "Cleaned", Toast.LENGTH_SHORT).show();
	  		 }
	  		 
	  		 osw.flush();
	  		 osw.close();
			}catch (IOException ex) {
	  		 ex.printStackTrace();
	  		}
  	}
  	
	/**
	 * Shows a dialog chosen by code; only code 1, the free-version notice, is handled, and any
	 * other value does nothing. OK just dismisses the dialog, while the neutral button opens the
	 * full version's store page through an ACTION_VIEW intent.
	 */
	public void mostrar_alerta(int alerta) {
		switch (alerta)
		{
		case 1:
			if (button_aceptar_sistema_1.equals("Calcular"))
			{
				System.out.println("Entro a ala version de español");
				AlertDialog.Builder constructor = new AlertDialog.Builder(this);
				constructor.setMessage("Esta función no está disponible para la versión gratuita");
				constructor.setPositiveButton("OK", 
					new DialogInterface.OnClickListener(){

						public void onClick(DialogInterface arg0, int arg1) {
					
						}
						
					});
				
				
				constructor.setNeutralButton("Obtener versión completa", 
						new DialogInterface.OnClickListener(){

							public void onClick(DialogInterface arg0, int arg1) {
								Uri direccion = Uri.parse("https://play.google.com/store/apps/details?id=com.ecuaciones.operaciones&hl=es_419");
								Intent manda_compra_completa = new Intent(Intent.ACTION_VIEW, direccion);
								startActivity(manda_compra_completa);
							}
							
						});
				constructor.show();
			}
			else
			{
				AlertDialog.Builder constructor = new AlertDialog.Builder(this);
				constructor.setMessage("This function is not available for the free version");
				constructor.setPositiveButton("OK", 
					new DialogInterface.OnClickListener(){

						public void onClick(DialogInterface arg0, int arg1) {

						}
						
					});
				
				
				constructor.setNeutralButton("Get the full version", 
						new DialogInterface.OnClickListener(){

							public void onClick(DialogInterface arg0, int arg1) {
								Uri direccion = Uri.parse("https://play.google.com/store/apps/details?id=com.ecuaciones.operaciones&hl=es_419");
								Intent manda_compra_completa = new Intent(Intent.ACTION_VIEW, direccion);
								startActivity(manda_compra_completa);
							}
							
						});
				constructor.show();
			}

			break;

		}
		
	}
}
