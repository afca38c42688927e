/*
 * Collects a linear system one equation at a time in an input box whose keys accept only digits
 * and '.', while the plus and minus buttons append each unknown's name and a sign, and then '='
 * once every unknown has a term. Each press of Next that passes the checks strips the names from
 * the text to leave the numbers and writes them as one row of the augmented matrix. After the
 * final row, the rows are printed back as text, solved by Gauss_Jordan, and appended with the
 * description to a private history file before the main activity is started. Modify lets an
 * earlier row be retyped, saving the unfinished current text and row so that the next Next can
 * return to them. afterTextChanged recounts terms after every edit, programmatic ones included,
 * and the label read from the Next button picks Spanish or English messages throughout.
 */
package com.dralelia.Calculadora_Ecuaciones_VP;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.text.method.NumberKeyListener;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnFocusChangeListener;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;

public class Segunda extends Activity implements OnClickListener, OnFocusChangeListener,TextWatcher {

	/**
	 * Size in chars of each block read from the history file before that file is rewritten.
	 */
	private static final int READ_BLOCK_SIZE = 1000;
    /**
     * caja_ecuacion is the box where the current equation is typed; no is the number field that
     * Modify reads to choose which equation to retype.
     */
    EditText caja_ecuacion, no;
    TextView his;
    Button siguiente,_BotonMas, _BotonMenos,modificar,cambio_a_primera_sistemas;
    /**
     * Text length, used to put the cursor at the end after each programmatic setText.
     */
    int carac;
    int no_ecuaciones;
    /**
     * obtener_texto_siguiente holds the label read from the Next button, and briefly from Modify;
     * comparing it with "Siguiente" picks Spanish or English text. texto_truncado is the
     * unfinished current equation saved by Modify.
     */
    String obtener_texto_siguiente,coeficientes_limpios,contenido_del_archivo,texto_truncado;
    View  pantalla_ecuaciones_2 ;
    /**
     * Augmented matrix with one row per equation: the coefficients sit in columns 0 to n-1 and the
     * constant in column n.
     */
    public float[][] matriz = null;
    /**
     * Names of the unknowns in column order: the name at index i is written for column i, and only
     * the first no_ecuaciones entries are active for a system. Some names are two characters long.
     */
    final String[] literales={"x","y","z","u","v","w","\u0391","\u0392","\u0393","\u0394","\u0395",
            "\u0396","\u0397","\u0398","\u0399","\u039a","\u039b","\u039c","\u039d","\u039e","\u039f",
            "\u03a0","\u03a1","\u03a3","\u03a4","\u03a5","\u03a6","\u03a7","uu","\u03a8","\u03a9","\u03b1",
            "\u03b2","\u03b3","\u03b4","\u03b5","\u03b6","\u03b7","\u03b8","\u03b9","\u03ba","\u03bb",
            "\u03bc","\u03bd","\u03be","\u03bf","\u03c0","\u03c1","\u03c3","\u03c2","\u03c4","\u03c5",
            "\u03c6","\u03c7","\u03c8","\u03c9","\u03d1","\u03d2","\u03d5","\u03d6","\u03b1x","\u03b2x",
            "\u03b3x","\u03b4x","\u03b5x","\u03b6x","\u03b7x","\u03b8x","\u03b9x","\u03bax","\u03bbx",
            "\u03bcx","\u03bdx","\u03bex","\u03bfx","\u03c0x","\u03c1x","\u03c3x","\u03c2x","\u03c4x",
            "\u03c5x","\u03c6x","\u03c7x","\u03c8x","\u03c9x","\u03d1x","\u03d2x","\u03d5x","\u03d6x","xx",
            "xy","xz","xu","xv","xw","yx","yy","yz","yu","yv"};
    /**
     * Index into literales of the next unknown the plus and minus buttons write; borrando_ecuacion
     * recomputes it after each edit.
     */
    int literal_a_escribir=0;
    /**
     * cadena_termina_con_incognita is 1 when the text ends with an unknown's name, so a sign press
     * then adds only the sign.
     */
    int cadena_termina_con_incognita=0,signos_borrados_otro=0;
    /**
     * cuenta_signo is the number of terms begun in the box. borra_igual is 0 while no '=' has been
     * seen, 1 once one has been seen, and 2 right after that '=' was deleted.
     */
    int cuenta_global_y_cuenta_guales=0,cuenta_signo_global=0,signos_borrados=0,borro_signo=0,cuenta_signo=0,borra_igual=0;
    /**
     * ecuacion_actual is the 1-based number of the equation being typed; flag_de_igual is 1 once
     * the buttons show '=' and the next press closes the left side.
     */
    int ecuacion_actual=1,literal=0,flag_de_igual=0;
    /**
     * fila is the 0-based matrix row the next accepted equation fills. ecu and ecu_fila keep the
     * equation number and row that were current when Modify was pressed, and modificando and
     * modi_flag2 mark that a retyped row is pending.
     */
    int j=0,fila=0,columna=0,ecuacion_a_modificar,modificando=0,modi_flag2=0,ecu=0,ecu_fila=0,literal_en_la_se_quedo,fila_coeficientes=0;
    /**
     * bandera_texto_truncado is 1 when Modify saved non-empty text to bring back;
     * no_agregar_truncado is 1 when the next equation box should start empty instead.
     */
    int incompleta_flag=0,si_activo_igual=0,bandera_texto_truncado=0,no_agregar_truncado=0;
    String texto="";
	String descripcion="";
    String listado_ecuaciones="";
    String mihint="";
    /**
     * Accepted equations, shown in the scrolling TextView.
     */
    String historial_ecuaciones="";
    String ecuacion="";
    /**
     * Active unknown names joined into a regex character class, used to strip them from an
     * equation.
     */
    String caracteres_de_escape="";
    Redondeo redondear = new Redondeo();

    
 	/**
 	 * Reads Descripcion and No_Ecuaciones from the launching intent, which must carry extras,
 	 * sizes the matrix, shows the first hint and wires every button to onClick.
 	 */
 	@Override
 		protected void onCreate(Bundle savedInstanceState) {
 			super.onCreate(savedInstanceState);
 			setContentView(R.layout.ecuacion);
 			
 	        pantalla_ecuaciones_2 = findViewById(R.id.pantalla_sistema_de_ecuaciones_2);
 			
 			
 	        caja_ecuacion=(EditText)findViewById(R.id.historial_primer_layout);
            caja_ecuacion.setOnFocusChangeListener(this);
 	        caja_ecuacion.addTextChangedListener(this);
 	        no=(EditText)findViewById(R.id.descripcion2); 
 	        his=(TextView)findViewById(R.id.TextView1);
 	        siguiente=(Button) findViewById(R.id.siguiente);
 	        _BotonMas=(Button) findViewById(R.id.mas_ecu);
            _BotonMenos=(Button)findViewById(R.id.menos_ecu);
            modificar=(Button)findViewById(R.id.modificar);
            cambio_a_primera_sistemas=(Button)findViewById(R.id.buttoncancelar);
 	        obtener_texto_siguiente=siguiente.getText().toString();
 	        
 	        his.setMovementMethod(new ScrollingMovementMethod());
 	                
 			Intent intent = getIntent();
 	  	Bundle extras = intent.getExtras();
 	        descripcion = extras.getString("Descripcion");
 	        no_ecuaciones=extras.getInt("No_Ecuaciones");
 	        
 	        // ecuacion_actual is still 1 here, so the number field starts disabled; it is enabled
 	        // once Next accepts an equation.
 	        if(ecuacion_actual==1){
 	        	no.setEnabled(false);
 	        }
 	        else{
 	        	no.setText(""+ecuacion_actual); 	        		
 	        }
 	        // For 2 equations this is a 2 by 3 array of zeros, filled one row per accepted
 	        // equation.
 	        matriz = new float[no_ecuaciones][no_ecuaciones+1];
 	                
 	        no.setText(""+ecuacion_actual); 	
			// For 2 equations the hint for equation 1 reads x1+y1=sol1.
			construir_hint(ecuacion_actual);
            
    View mas =findViewById(R.id.mas_ecu);
	mas.setOnClickListener(this);
	
	View menos =findViewById(R.id.menos_ecu);
	menos.setOnClickListener(this);
	
	View sig =findViewById(R.id.siguiente);
	sig.setOnClickListener(this);
	
	View can =findViewById(R.id.buttoncancelar);
	can.setOnClickListener(this);
	
	View mod =findViewById(R.id.modificar);
	mod.setOnClickListener(this);
	
	// The clear and decimal-point buttons are only registered, not kept in fields, since onClick
	// finds them by id.
	View ac =findViewById(R.id.borrador);
	ac.setOnClickListener(this);
			
	View pn =findViewById(R.id.punto);
	pn.setOnClickListener(this);
	
	// A tap on the screen background hides the soft keyboard.
	pantalla_ecuaciones_2.setOnClickListener(new OnClickListener() {
		
		@Override
		public void onClick(View v) {
			InputMethodManager imm = (InputMethodManager)getSystemService(Context.INPUT_METHOD_SERVICE);
		    imm.hideSoftInputFromWindow(pantalla_ecuaciones_2.getWindowToken(), 0);
							
		}
	});
    
    // Keys type only digits and '.'. Signs, unknown names and '=' reach the box only through the
    // plus and minus buttons, which keeps the text in the shape that the parsing in onClick
    // expects.
    NumberKeyListener keyListener = new NumberKeyListener() {

        @Override
        public int getInputType() {
        	return InputType.TYPE_CLASS_NUMBER;
        }

        @Override
        // the characters that are allowed to be typed
        protected char[] getAcceptedChars() {
        	
        	char[] arr = new char[]{'0','1','2','3','4','5','6','7','8','9','.'   };
            return arr;
        }
    };
    
    caja_ecuacion.setKeyListener(keyListener);

				
}
 	
 	
 	
 	
 	// Solves the system in M by Gauss-Jordan elimination; the solutions end up in the last column
 	private void Gauss_Jordan(float[][] M,int no_ecuaciones){
 		
 		int recorre_renglones=0,recorre_columnas=0,recorre_renglones2,recorre_columna;
 		float factor=0;
 					
 		//eliminamos o rellenamos ceros al final
 		if(M[no_ecuaciones-1][no_ecuaciones]==0){
 			// When the last row's constant is zero, the first row with a nonzero constant is added
 			// into it; adding one equation to another keeps the same solutions. Example: rows
 			// [1,1,2] and [1,-1,0] turn the last row into [2,0,2].
 			for(recorre_renglones=0;recorre_renglones<no_ecuaciones;recorre_renglones++){
 				if(M[recorre_renglones][no_ecuaciones]!=0){
 					for(recorre_columnas=0;recorre_columnas<=no_ecuaciones;recorre_columnas++){
 						M[no_ecuaciones-1][recorre_columnas]=M[no_ecuaciones-1][recorre_columnas]+M[recorre_renglones][recorre_columnas];
 					}
 					// Setting the index to no_ecuaciones ends the loop after the first row is
 					// added.
 					recorre_renglones=no_ecuaciones;
 				}
 			}
 		}
 			
 	// Each column in turn gets a pivot of 1 and zeros in every other row. Example x+y=3, x-y=1:
 	// rows [1,1,3] and [1,-1,1]; column 0 leaves row 1 as [0,-2,-2]; column 1 divides it by -2 to
 	// give [0,1,1] and clears row 0 to [1,0,2], so x=2 and y=1 sit in the last column.
 	for(int columna = 0;columna<no_ecuaciones;columna++){
 		 		
 		float pivote=M[columna][columna];
 		if(pivote==0){
 			// For a zero pivot, the first lower row with a nonzero entry in this column is added
 			// into the pivot row, and the row is divided by the new pivot.
 			for(recorre_renglones2=columna+1;recorre_renglones2<no_ecuaciones;recorre_renglones2++){
 				// If no lower row has a nonzero entry here, the pivot row is left as it is and its
 				// diagonal stays zero, which the caller later reports as no unique solution.
 				if(M[recorre_renglones2][columna]!=0){
 					for(recorre_columnas=0;recorre_columnas<=no_ecuaciones;recorre_columnas++){
 						M[columna][recorre_columnas]=M[columna][recorre_columnas]+M[recorre_renglones2][recorre_columnas];
 					}
 					pivote=M[columna][columna];
 					for(recorre_columnas=0;recorre_columnas<=no_ecuaciones;recorre_columnas++){
 							M[columna][recorre_columnas]=M[columna][recorre_columnas]/pivote;
 						}
 						// Ends the search after the first usable row.
 						recorre_renglones2=no_ecuaciones;
 					}
 				}
 			}
 		else{
 			// Dividing by the pivot makes the diagonal entry 1, which the elimination below relies
 			// on.
 			for(recorre_columnas=0;recorre_columnas<=no_ecuaciones;recorre_columnas++){
 					M[columna][recorre_columnas]=M[columna][recorre_columnas]/pivote;
 				}
 		}
 					
 			// With the pivot at 1, adding -M[r][col] times the pivot row zeroes column col in
 			// every other row r. Example: pivot row [1,2,5] and row [3,4,6] give a factor of -3
 			// and [0,-2,-9].
 			for(recorre_renglones2=0;recorre_renglones2<no_ecuaciones;recorre_renglones2++){
 				if(recorre_renglones2!=columna){
 					factor=-1*M[recorre_renglones2][columna];
 					for(recorre_columna=0;recorre_columna<=no_ecuaciones;recorre_columna++){
 						M[recorre_renglones2][recorre_columna]=M[recorre_renglones2][recorre_columna]+(M[columna][recorre_columna]*factor);
 					}
 				}
 			}
 		}
 		// The caller passes matriz itself, so M and matriz are the same array and the results are
 		// already in it.
 		matriz=M;
 	}
 	
 	
 	
 	/**
 	 * Dispatches on the clicked view's id, with one independent if per button; the Next branch
 	 * both validates and, after the final row, solves and saves.
 	 */
 	public void onClick(View v) {
		if(v.getId()==findViewById(R.id.borrador).getId()){
			// setText("") runs afterTextChanged, which resets its counters for empty text; the
			// buttons and the flags it leaves alone are reset here.
			caja_ecuacion.setText("");
			_BotonMas.setText("+");
			_BotonMas.setEnabled(true);
			_BotonMenos.setText("-");
			_BotonMenos.setEnabled(true);
			flag_de_igual=0;
			literal=0;
		}
	
		if(v.getId()==findViewById(R.id.buttoncancelar).getId()){
			// The confirmation dialog's language follows the Next button's label; accepting starts
			// the main activity.
			if(obtener_texto_siguiente.equals("Siguiente")){
				new AlertDialog.Builder(this).setTitle("Regresar al Menú Principal").setMessage("Volver al menú principal y perder el trabajo previo?")
				    .setPositiveButton("Aceptar", new DialogInterface.OnClickListener(){ 
				     public void onClick(DialogInterface dialog, int which) { 
				    	 cambio_de_boton_cancelar_ecuaciones();
				     }
				    })
				    .setNegativeButton("Cancelar", new DialogInterface.OnClickListener(){
				     public void onClick(DialogInterface dialog, int which) { 
				     }
				    }).show();
			}
			else{
				new AlertDialog.Builder(this).setTitle("Back to Main Menu").setMessage("Drop this calculation and go back to main menu?")
			    .setPositiveButton("OK", new DialogInterface.OnClickListener(){ 
			     public void onClick(DialogInterface dialog, int which) { 
			    	 cambio_de_boton_cancelar_ecuaciones();
			     }
			    })
			    .setNegativeButton("Cancel", new DialogInterface.OnClickListener(){
			     public void onClick(DialogInterface dialog, int which) { 
			     }
			    }).show();				
			}
		}
		// Inserts '.' at the cursor and moves the cursor past it. Example: "12" with the cursor at
		// 1 becomes "1.2" with the cursor at 2.
		if(v.getId()==findViewById(R.id.punto).getId()){
			ecuacion = caja_ecuacion.getText().toString();
		int posicion_del_cursor=caja_ecuacion.getSelectionStart();
		String primera_cadena=ecuacion.substring(0, posicion_del_cursor);
		String segunda_cadena=ecuacion.substring(posicion_del_cursor);
		caja_ecuacion.setText(primera_cadena+"."+segunda_cadena);
	    caja_ecuacion.setSelection(++posicion_del_cursor);
		}
					
		if(v.getId() == findViewById(R.id.siguiente).getId()){
			ecuacion = caja_ecuacion.getText().toString();
			
			// The equation is incomplete if a sign is followed directly by one of the active
			// unknowns (no coefficient, as in "+y") or starts it, if there is no '=', if it ends
			// with '=', or if a number is a lone '.', holds two or follows an unknown with no sign.
			for ( int rev=0;rev<no_ecuaciones;rev++){
	            // Example with 2 unknowns: "2x+y=3" fails because it contains "+y", while
	            // "2x+1y=3" passes every test. The conditions other than the names do not depend
	            // on rev, so each pass of the loop repeats them with the same outcome.
	            if(ecuacion.contains("+"+literales[rev]) || ecuacion.contains("-"+literales[rev]) || ecuacion.startsWith(literales[rev]) || !(ecuacion.contains("=")) || ecuacion.endsWith("=")
	            		|| ecuacion.matches(".*(\\.[0-9]*\\.|(^|[^0-9.])\\.($|[^0-9.])|[^0-9.=+\\-][0-9.]).*")){
	                incompleta_flag=1;
	            }
	        }
			
			// Text ending in '=' or "=-" has no constant; it skips the missing-terms message and
			// gets the one asking for a numeric value instead.
			if(!(ecuacion.endsWith( "=" )) && !(ecuacion.endsWith( "=-" ))){
			if(incompleta_flag==1){
				if(obtener_texto_siguiente.equals("Siguiente")){
				new AlertDialog.Builder(this).setTitle("Error").setMessage("Faltan términos a esta ecuación")
		         .setPositiveButton("Aceptar", new DialogInterface.OnClickListener(){ 
		          public void onClick(DialogInterface dialog, int which) { 
		         }
		         }).show();
				}
				else{
				new AlertDialog.Builder(this).setTitle("Error").setMessage("There are missing terms in this equation")
			         .setPositiveButton("OK", new DialogInterface.OnClickListener(){ 
			          public void onClick(DialogInterface dialog, int which) { 
			         }
			         }).show();
				}
				// Cleared so that the next press checks the edited text afresh.
				incompleta_flag=0;
			}
			else{
				// A saved unfinished equation is brought back only while the accepted one is not
				// the final equation.
				if(bandera_texto_truncado==1 && ecuacion_actual<no_ecuaciones){
					
					ecuacion = caja_ecuacion.getText().toString();
					// setText runs afterTextChanged, which stores the box text into ecuacion. The
					// copy puts back the equation just accepted, so the history and the parsing
					// below use it and not the restored text.
					String copia_ecuacion=ecuacion;
					caja_ecuacion.setText(texto_truncado);
					ecuacion=copia_ecuacion;
					System.out.println("t7"+texto_truncado);
					carac=caja_ecuacion.getText().length();
					caja_ecuacion.setSelection(carac);
					// literal and the '=' state go back to their values from the moment Modify was
					// pressed.
					literal=literal_en_la_se_quedo;
					flag_de_igual=si_activo_igual;
					if(flag_de_igual==1){
						_BotonMas.setText("=");
						_BotonMenos.setText("= -");
					}
					else{
						_BotonMas.setText("+");
						_BotonMenos.setText("-");				
					}
					bandera_texto_truncado=0;
					no_agregar_truncado=0;
				}
				else{
					// With nothing saved, the next equation starts empty. no_agregar_truncado
					// tells the advance step to clear the box, and the empty texto_truncado leaves
					// both sign buttons enabled below.
					ecuacion = caja_ecuacion.getText().toString();
					flag_de_igual=0;
					literal=0;
					no_agregar_truncado=1;
					texto_truncado="";
				}		
				// Restored '=' labels stay, and restored text that holds '=' keeps the buttons off.
				if(flag_de_igual==0){
				_BotonMas.setText("+");
				_BotonMenos.setText("-");
				}
				_BotonMas.setEnabled(!texto_truncado.contains("="));
				_BotonMenos.setEnabled(!texto_truncado.contains("="));
				// Modify and the number field become usable once at least one equation has been
				// accepted.
				modificar.setEnabled(true);
				no.setEnabled(true);
				
			    
				//Summary of previous equations----------------------------------------------------
				if(ecuacion_actual<no_ecuaciones){
					if(modi_flag2==1){
						if(obtener_texto_siguiente.equals("Siguiente")){
							historial_ecuaciones=historial_ecuaciones+"Ecuación # "+ecuacion_actual+" Modificada:"+"\n"+ecuacion+"\n";	
						}
						else{
							historial_ecuaciones=historial_ecuaciones+"Equation # "+ecuacion_actual+" Modified:"+"\n"+ecuacion+"\n";
						}
					// The advance step adds one, so this lands back on the equation that was
					// current when Modify was pressed. Example: at equation 4, retyping equation 2
					// leaves ecu at 4; this line sets 3, and the increment makes it 4.
					ecuacion_actual=ecu-1;
					modi_flag2=0;
					}
					else{
						if(obtener_texto_siguiente.equals("Siguiente")){
							historial_ecuaciones=(historial_ecuaciones+"Ecuación # "+ecuacion_actual+":  "+ecuacion+"\n");
							listado_ecuaciones="Lista de Ecuaciones";
						}
						else{
							historial_ecuaciones=(historial_ecuaciones+"Equation # "+ecuacion_actual+":  "+ecuacion+"\n");
							listado_ecuaciones="List of Equations";				
						}
					}
				    his.setText(listado_ecuaciones+"\n\n"+historial_ecuaciones);	
				}
				// limpiamos ecuaciones
				for(j=0;j<no_ecuaciones;j++){
					caracteres_de_escape=caracteres_de_escape+literales[j];
				}
				coeficientes_limpios=ecuacion.replaceAll("[=|+|"+caracteres_de_escape+"]+"," ");
		        coeficientes_limpios=coeficientes_limpios.trim();
		        // Runs of removed characters collapse into one space and trim drops the ends, so
		        // splitting on a single space yields no empty tokens.
		        String[] vector = coeficientes_limpios.split(" ");
		        float[] coeficientes = new float[vector.length]; 
		        for(int f=0; f<coeficientes.length; f++){
		        	// A lone '.' or a second '.' was refused above as incomplete, so each token
		        	// parses.
		        	coeficientes[f] = Float.parseFloat(vector[f]);
		        }
		         
		        //ingresamos en la fila correspondiente de la matriz
		        for(columna = 0; columna < coeficientes.length;columna++){
		            matriz[fila][columna]=coeficientes[fila_coeficientes];
		            fila_coeficientes++;
		            }	
		        // Reset so that the next equation reads its tokens from the first.
		        fila_coeficientes=0;
		        		        
		        System.out.println("imprimimos matriz");
		        
		        // The final row has just been written, so the system is complete: it is printed,
		        // solved and saved, and the main activity is opened. Otherwise entry moves on to
		        // the next equation.
		        if(fila==no_ecuaciones-1){
		        	for(int fila_f = 0; fila_f < no_ecuaciones; fila_f++){
		        		for(columna = 0; columna < coeficientes.length; columna++){
		        		}
		        	System.out.println("\n");
		    
		        	}
				// Built before Gauss_Jordan runs, because that call overwrites matriz with its
				// reduced form.
				String ecuaciones_memoria="";
				int pos_li=0,num=1;
				
		        if(fila==no_ecuaciones-1){
		            for(int fila_f = 0; fila_f < no_ecuaciones; fila_f++){
		            	if(obtener_texto_siguiente.equals("Siguiente")){
		            		ecuaciones_memoria=ecuaciones_memoria+"Ec. "+num+" : ";
		            		          		
		            	}
		            	else{
		            		ecuaciones_memoria=ecuaciones_memoria+"Eq. "+num+" : ";
		            	}
		            	// pos_li advances with columna, so each coefficient is followed by its
		            	// unknown's name; the column count comes from the tokens of the last
		            	// equation.
		            	for(columna = 0; columna < coeficientes.length; columna++){
		            		String li=literales[pos_li];
		            		// The last column is the constant, written after " = ". Values that
		            		// redondear.EsEntero accepts are printed with no decimals.
		            		if(pos_li==coeficientes.length-1){
		            			if(redondear.EsEntero(matriz[fila_f][columna])==true){
		            				String resultado_final_matriz=String.format("%.0f",matriz[fila_f][columna]);
		            				ecuaciones_memoria=ecuaciones_memoria+" = "+resultado_final_matriz;
                			   }
                			   else{
                			     ecuaciones_memoria=ecuaciones_memoria+" = "+matriz[fila_f][columna];		            			   
                			   }
		            			
		            		}
		            		else if(pos_li<coeficientes.length){
		            			float num_positivo=matriz[fila_f][columna];
		            			// The first term gets no leading '+', later nonnegative terms get
		            			// one, and negative values carry their own '-'. Example: row
		            			// [2,-3,-4] prints as "2x-3y = -4" when each value passes
		            			// EsEntero.
		            			if(num_positivo>=0 && columna==0){
		            				if(redondear.EsEntero(matriz[fila_f][columna])==true){
			            				String resultado_final_matriz=String.format("%.0f",matriz[fila_f][columna]);
			            				ecuaciones_memoria=ecuaciones_memoria+resultado_final_matriz+li;	
	                			   }
	                			   else{
		                			     ecuaciones_memoria=ecuaciones_memoria+matriz[fila_f][columna]+li;		            			   
		                			   }
			            		}
		            			
		            			else if(num_positivo>=0){
		            				// A float of -0.0 passes the >= 0 test, but its text carries a
		            				// minus sign, which the format keeps. This branch handles that case.
		            				String hay_cero=matriz[fila_f][columna]+"";
		            				if(hay_cero.contains("-")){
		            					System.out.println("hay signo menos");
		            					ecuaciones_memoria=ecuaciones_memoria+String.format("%.0f",matriz[fila_f][columna])+li;
		            				}
		            				else if(redondear.EsEntero(matriz[fila_f][columna])==true){
			            				
			            				String resultado_final_matriz=String.format("%.0f",matriz[fila_f][columna]);
			            				ecuaciones_memoria=ecuaciones_memoria+"+"+resultado_final_matriz+li;	
	                			   }
	                			   else{
		                			     ecuaciones_memoria=ecuaciones_memoria+"+"+matriz[fila_f][columna]+li;		            			   
		                			   }
			            		}
		            			else{
		            				if(redondear.EsEntero(matriz[fila_f][columna])==true){
			            				
			            				String resultado_final_matriz=String.format("%.0f",matriz[fila_f][columna]);
			            				ecuaciones_memoria=ecuaciones_memoria+resultado_final_matriz+li;	
	                			   }
	                			   else{
		                			     ecuaciones_memoria=ecuaciones_memoria+matriz[fila_f][columna]+li;		            			   
		                			   }
		            			}
		            		}  
		            		pos_li++;	
		            	}
		            	ecuaciones_memoria=ecuaciones_memoria+"\n";
		            	pos_li=0;
		            	num++;
		            }
		            
		        }
		        // Reduces matriz in place; afterwards column n holds the solution for the unknown
		        // of each row.
		        Gauss_Jordan(matriz,no_ecuaciones);
		        float[] resultados = new float[no_ecuaciones];
		        String resultadines="";
		        pos_li=0;
		        // This loop's fila is local and hides the field of the same name.
		        for(int fila=0;fila<no_ecuaciones;fila++){		           
		            resultados[fila]=matriz[fila][no_ecuaciones];
		            // Each value passes through redondear.CorrigeValorDecimal. It then prints with
		            // no decimals if EsEntero accepts it, or with four otherwise, as 1/3 shows as
		            // 0.3333. String.format uses the default locale, so the decimal separator may
		            // be a comma.
		            resultados[fila]=redondear.CorrigeValorDecimal(resultados[fila]);
		            String resultado_final="";
                    if(redondear.EsEntero(resultados[fila])==true){
                   	 resultado_final=String.format("%.0f",resultados[fila]);          	 
                    }
                    else{
                    	resultado_final=String.format("%.4f", resultados[fila]);
                    }                		            		
		            resultadines=resultadines+literales[pos_li]+" = "+resultado_final+"\n";
			        pos_li++;
			        
		        }	
		        // A column left without a pivot means the system has no single solution.
		        for(int fila=0;fila<no_ecuaciones;fila++){
		            // Any zero on the diagonal replaces the whole list of values with this single
		            // message.
		            if(matriz[fila][fila]==0){
		                if(obtener_texto_siguiente.equals("Siguiente")){
		                    resultadines="El sistema no tiene solución única\n";
		                }
		                else{
		                    resultadines="The system has no unique solution\n";
		                }
		            }
		        }
		        // The record is the description, the equations as entered, and the solution list.
		        String historial_a_escribir;
		        if(obtener_texto_siguiente.equals("Siguiente")){
		        	historial_a_escribir=descripcion+"\n\n"+ecuaciones_memoria+"Solución al Sistema:\n"+resultadines+"\n\n";		        	
		        }
		        else{
		        	historial_a_escribir=descripcion+"\n\n"+ecuaciones_memoria+"System Solution:\n"+resultadines+"\n\n";
		        }
		        
		            // openFileOutput with MODE_PRIVATE replaces the file, so the old history is
		            // read first and written back ahead of the new record. If the file does not
		            // exist yet, openFileInput throws FileNotFoundException, an IOException caught
		            // below, and the content stays empty.
		            contenido_del_archivo="";
		            try {
		            	//leemos
					    FileInputStream fis = openFileInput("Historial_sistema_de_ecuaciones.txt");
					    InputStreamReader isr = new InputStreamReader(fis);
					    char[] inputBuffer = new char[READ_BLOCK_SIZE];
					    int charRead;
					        while((charRead = isr.read(inputBuffer))>0)
					        {   
					            String readString = String.copyValueOf(inputBuffer, 0,charRead);
			                    contenido_del_archivo=contenido_del_archivo+readString;
			                    inputBuffer = new char[READ_BLOCK_SIZE];
		                    }

					        isr.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                        try {	
                        FileOutputStream fos = openFileOutput("Historial_sistema_de_ecuaciones.txt", Context.MODE_PRIVATE);
    
                        OutputStreamWriter osw = new OutputStreamWriter(fos);
                        // Each record is preceded by two line breaks, including the first one
                        // written to a new file.
                        osw.write(contenido_del_archivo+"\n\n"+historial_a_escribir);
                        osw.flush();
                        osw.close();
                        if(obtener_texto_siguiente.equals("Siguiente")){
                            Toast.makeText(getBaseContext(), "Guardado",Toast.LENGTH_SHORT).show();
                        }
                        else{
                            Toast.makeText(getBaseContext(), "Saved",Toast.LENGTH_SHORT).show();
                        }
                        }catch (IOException es) {
                            es.printStackTrace();
                        }
		        // Opens the main activity once the record has been written or its write has
		        // failed.
		        Intent inicio = new Intent(this, MainActivity_Ecuaciones_VP.class);
        		startActivity(inicio);
              }
              else{	 
            	//hemos llegado a ecuaciones iguales que el numero
            	if(ecuacion_actual==no_ecuaciones-1){
            		no.setText(""+no_ecuaciones);  
    		          if(obtener_texto_siguiente.equals("Siguiente")){
    		        	siguiente.setText("Resolver");		        		
    		          }
    		          else{
    		        	siguiente.setText("Solve");  		        	  
    		          }
            		
            		// construir_hint appends to mihint, so mihint is emptied before each new hint.
            		mihint="";
            		ecuacion_actual++;
            		no.setText(""+ecuacion_actual);
    		        System.out.println("2");
    		        // no_agregar_truncado is 0 only after an unfinished equation was restored.
    		        // That text then stays in the box with the cursor at its end; otherwise the
    		        // box is cleared.
    		        if(no_agregar_truncado==0){
    		        	caja_ecuacion.setText(texto_truncado);
    		        	System.out.println("t1");
    		        	carac=caja_ecuacion.getText().length();
    		        	caja_ecuacion.setSelection(carac);
    		        }
    		        else{
    		        	caja_ecuacion.setText("");
    		        }
		        construir_hint(ecuacion_actual);
      		}
            	else{
            		mihint="";
		        	ecuacion_actual++;
		        	no.setText(""+ecuacion_actual);
    		        System.out.println("1");
    		        if(no_agregar_truncado==0){
    		        	caja_ecuacion.setText(texto_truncado);
    		        	carac=caja_ecuacion.getText().length();
    		        	caja_ecuacion.setSelection(carac);
    		        }
    		        else{
    		        	caja_ecuacion.setText("");
    		        }
    		        construir_hint(ecuacion_actual);   
            	}
            	// After a retyped row, fila goes back to the row that was current when Modify was
            	// pressed; otherwise it moves on to the next row. Example: at row 3, retyping
            	// equation 2 writes row 1, and fila then returns to 3.
            	if(modificando==1){
            		fila=ecu_fila;
            		modificando=0;
            	}
            	else{
            		fila++;
            	}
            	// Cleared so that the next accepted equation rebuilds the class from scratch
            	// rather than appending to it.
            	caracteres_de_escape="";
	        no.setText(""+ecuacion_actual); 
	        }
            }		        	
  		}
			else{
				if(obtener_texto_siguiente.equals("Siguiente")){
				new AlertDialog.Builder(this).setTitle("Error").setMessage("La ecuación debe estar igualada a un valor numérico")
		         .setPositiveButton("Aceptar", new DialogInterface.OnClickListener(){ 
		          public void onClick(DialogInterface dialog, int which) { 
		         }
		         }).show();
				}
				else{
				new AlertDialog.Builder(this).setTitle("Error").setMessage("The equation must be equal to a numerical value")
			         .setPositiveButton("OK", new DialogInterface.OnClickListener(){ 
			          public void onClick(DialogInterface dialog, int which) { 
			         }
			         }).show();
				}
				incompleta_flag=0;
			}
		}
		
		//-----------------------------------------------------
		
		if(v.getId() == findViewById(R.id.mas_ecu).getId()){
        ecuacion = caja_ecuacion.getText().toString();
        // A sign straight after another sign would leave a term without a coefficient.
        if(ecuacion.endsWith("+") || ecuacion.endsWith("-")){
                    if(obtener_texto_siguiente.equals("Siguiente")){
         new AlertDialog.Builder(this).setTitle("Error").setMessage("El término requiere un coeficiente")
        .setPositiveButton("Aceptar", new DialogInterface.OnClickListener(){ 
         public void onClick(DialogInterface dialog, int which) { 
        }
         }).show();
                    }
                    else{
             new AlertDialog.Builder(this).setTitle("Error").setMessage("The term must have a numerical coefficient")
              .setPositiveButton("OK", new DialogInterface.OnClickListener(){
               public void onClick(DialogInterface dialog, int which) {
              }
              }).show();
                    }
         }
        else{

        // On empty text, or after a name while '=' is not yet offered, only the sign is added to
        // start a new term. When all terms are already begun, the buttons switch to '='.
        if (ecuacion.equals("")||(cadena_termina_con_incognita==1 && flag_de_igual==0)){
        System.out.println("2");
        ecuacion = caja_ecuacion.getText().toString();
        caja_ecuacion.setText(ecuacion+"+"); 
             carac=caja_ecuacion.getText().length();
             caja_ecuacion.setSelection(carac);
        cadena_termina_con_incognita=0;
        if(cuenta_signo==no_ecuaciones){
                     _BotonMas.setText("=");

                    _BotonMenos.setText("= -");
                    flag_de_igual=1;

        }

        }
        else if(no_ecuaciones-cuenta_signo==1 || (cuenta_signo==no_ecuaciones && flag_de_igual==0)){
                    ecuacion = caja_ecuacion.getText().toString();
                    caja_ecuacion.setText(ecuacion+literales[literal_a_escribir]+"+"); 
                    _BotonMas.setText("=");
                    _BotonMenos.setText("= -");
                    flag_de_igual=1;
                    carac=caja_ecuacion.getText().length();
                    caja_ecuacion.setSelection(carac);
            }
        else if(flag_de_igual==1){
            // A borra_igual of 2 means an '=' was just deleted while the last name stayed, so only
            // '=' is put back; otherwise the last unknown's name is written before it. Both
            // buttons are then disabled, leaving only the constant to type. Example: "2x+3"
            // becomes "2x+3y=".
            if(borra_igual==2){
                ecuacion = caja_ecuacion.getText().toString();
                caja_ecuacion.setText(ecuacion+"="); 
                _BotonMas.setEnabled(false);
                _BotonMenos.setEnabled(false);

                carac=caja_ecuacion.getText().length();
                caja_ecuacion.setSelection(carac);
            }
            else{
                
                ecuacion = caja_ecuacion.getText().toString();
                caja_ecuacion.setText(ecuacion+literales[literal_a_escribir]+"="); 
                _BotonMas.setEnabled(false);
                _BotonMenos.setEnabled(false);

                carac=caja_ecuacion.getText().length();
                caja_ecuacion.setSelection(carac);
            }
            }
        else if(cuenta_signo<no_ecuaciones){
                    ecuacion = caja_ecuacion.getText().toString();
                    caja_ecuacion.setText(ecuacion+literales[literal_a_escribir]+"+"); 
                    carac=caja_ecuacion.getText().length();
                    caja_ecuacion.setSelection(carac);
                    cuenta_global_y_cuenta_guales=0;
            }  
        }
    }
			
			
		
		// Minus button: makes the same decisions as the plus button, writing '-' as the sign and
		// "=-" to make the constant negative.
		if(v.getId() == findViewById(R.id.menos_ecu).getId()){
        ecuacion = caja_ecuacion.getText().toString();
        if(ecuacion.endsWith("+") || ecuacion.endsWith("-")){
                    if(obtener_texto_siguiente.equals("Siguiente")){
         new AlertDialog.Builder(this).setTitle("Error").setMessage("El término requiere un coeficiente")
        .setPositiveButton("Aceptar", new DialogInterface.OnClickListener(){ 
         public void onClick(DialogInterface dialog, int which) { 
        }
         }).show();
                    }
                    else{
             new AlertDialog.Builder(this).setTitle("Error").setMessage("The term must have a numerical coefficient")
              .setPositiveButton("OK", new DialogInterface.OnClickListener(){
               public void onClick(DialogInterface dialog, int which) {
              }
              }).show();
                    }
            }
        else{

        if (ecuacion.equals("")||(cadena_termina_con_incognita==1 && flag_de_igual==0)){
        System.out.println("2");
        ecuacion = caja_ecuacion.getText().toString();
        caja_ecuacion.setText(ecuacion+"-"); 
             carac=caja_ecuacion.getText().length();
             caja_ecuacion.setSelection(carac);
        cadena_termina_con_incognita=0;
        if(cuenta_signo==no_ecuaciones){
                     _BotonMas.setText("=");

                    _BotonMenos.setText("= -");
                    flag_de_igual=1;

        }

        }
        else if(no_ecuaciones-cuenta_signo==1 || (cuenta_signo==no_ecuaciones && flag_de_igual==0)){
                    ecuacion = caja_ecuacion.getText().toString();
                    caja_ecuacion.setText(ecuacion+literales[literal_a_escribir]+"-"); 
                    _BotonMas.setText("=");
                    _BotonMenos.setText("= -");
                    flag_de_igual=1;
                    carac=caja_ecuacion.getText().length();
                    caja_ecuacion.setSelection(carac);
            }
        else if(flag_de_igual==1){
            System.out.println("4");
            if(borra_igual==2){
                ecuacion = caja_ecuacion.getText().toString();
                caja_ecuacion.setText(ecuacion+"=-"); 
                _BotonMas.setEnabled(false);
                _BotonMenos.setEnabled(false);

                carac=caja_ecuacion.getText().length();
                caja_ecuacion.setSelection(carac);
            }
            else{
                
                ecuacion = caja_ecuacion.getText().toString();
                caja_ecuacion.setText(ecuacion+literales[literal_a_escribir]+"=-"); 
                _BotonMas.setEnabled(false);
                _BotonMenos.setEnabled(false);

                carac=caja_ecuacion.getText().length();
                caja_ecuacion.setSelection(carac);
            }
            }
        else if(cuenta_signo<no_ecuaciones){
                    ecuacion = caja_ecuacion.getText().toString();
                    caja_ecuacion.setText(ecuacion+literales[literal_a_escribir]+"-"); 
                    carac=caja_ecuacion.getText().length();
                    caja_ecuacion.setSelection(carac);
                    cuenta_global_y_cuenta_guales=0;
            }  
        }
    }
		
		
		// Saves the box text, the '=' state, literal, the equation number and the row so they can
		// be brought back, then reads the number field to choose the equation to retype.
		if(v.getId() == findViewById(R.id.modificar).getId()){
			si_activo_igual=flag_de_igual;
			flag_de_igual=0;
			texto_truncado=caja_ecuacion.getText().toString();
			if(texto_truncado.length()>=1){
				bandera_texto_truncado=1;
			}
			ecu=ecuacion_actual;
			ecu_fila=fila;
			literal_en_la_se_quedo=literal;
			// An empty number field, or one holding something other than a number, counts as an
			// equation that does not exist.
			try{
			ecuacion_a_modificar=Integer.parseInt(no.getText().toString());
			}catch(NumberFormatException e){
				ecuacion_a_modificar=0;
			}
            if(ecuacion_a_modificar==ecuacion_actual){
            	// Choosing the current equation only gives its text back, and nothing saved is
            	// carried to the next Next.
            	no_agregar_truncado=1;
                if(obtener_texto_siguiente.equals("Siguiente")){
                	new AlertDialog.Builder(this).setTitle("Modificar Ecuación").setMessage("La ecuación que intenta modificar es la actual")
                    .setPositiveButton("Aceptar", new DialogInterface.OnClickListener(){ 
                     public void onClick(DialogInterface dialog, int which) { 
                    	 // setText runs afterTextChanged, which can clear flag_de_igual, so the
                    	 // saved '=' state is put back after it and the labels are set to match.
                    	 caja_ecuacion.setText(texto_truncado);
                    	 System.out.println("t4");
 	        			carac=caja_ecuacion.getText().length();
 	        			caja_ecuacion.setSelection(carac);
 	        			flag_de_igual=si_activo_igual;
                    	 if(flag_de_igual==1){
                    		 _BotonMas.setText("=");
        		        	 _BotonMenos.setText("= -");
                    	 }
                     }
                    }).show();
                    }
                else{
                	new AlertDialog.Builder(this).setTitle("Modify Equation").setMessage("The equation you're trying to modify is the current one")
                    .setPositiveButton("OK", new DialogInterface.OnClickListener(){ 
                     public void onClick(DialogInterface dialog, int which) { 
                    	 caja_ecuacion.setText(texto_truncado);
                    	 System.out.println("t3");
 	        			carac=caja_ecuacion.getText().length();
 	        			caja_ecuacion.setSelection(carac);
 	        			flag_de_igual=si_activo_igual;
                    	 if(flag_de_igual==1){
                    		 _BotonMas.setText("=");
		        			 _BotonMenos.setText("= -");
                    	 }
                     }
                    }).show();
                    }
            	bandera_texto_truncado=0;
            	
            }
            else if(ecuacion_a_modificar<ecuacion_actual && ecuacion_a_modificar>=1){
            	
				if(ecuacion_a_modificar<=no_ecuaciones){
		        modificar.setEnabled(false);
		        // The language is read from the Modify label, and Next is relabelled because it
		        // showed the solve label on the final equation; obtener_texto_siguiente is then
		        // read back from Next.
		        obtener_texto_siguiente=modificar.getText().toString();
		        if(obtener_texto_siguiente.equals("Modificar")){
		        	siguiente.setText("Siguiente");		        		
		        }
		        else{
		        	siguiente.setText("Next");  		        	  
		        }
		        obtener_texto_siguiente=siguiente.getText().toString();
		        if(obtener_texto_siguiente.equals("Siguiente")){
		        	caja_ecuacion.setHint("Modifique la Ecuación "+ecuacion_a_modificar);		        		
		        }
		        else{
		        	caja_ecuacion.setHint("Modify Equation No. "+ecuacion_a_modificar);  		        	  
		        }
		        // The box is emptied and fila points at the chosen equation's row. modificando and
		        // modi_flag2 make the next Next write that row, record it as modified, and return
		        // to the saved position.
		        literal=0;
		        ecuacion_actual=ecuacion_a_modificar;
				fila=ecuacion_actual-1;
				caja_ecuacion.setText("");
    	        _BotonMas.setText("+");
    	        _BotonMas.setEnabled(true);
    	        _BotonMenos.setText("-");
    	        _BotonMenos.setEnabled(true);
    	        modificando=1;
    	        modi_flag2=1;
    	        System.out.println("no agregar truncado modificando"+no_agregar_truncado);
				
			}
		}
		else{
				// Numbers above the current equation or below 1, including the 0 an unparseable
				// field gives, show this message and bring back the saved text and '=' state.
				if(obtener_texto_siguiente.equals("Siguiente")){
				new AlertDialog.Builder(this).setTitle("Modificar Ecuación").setMessage("La ecuación que intenta modificar no existe, o no se ha escrito aún")
	                .setPositiveButton("Aceptar", new DialogInterface.OnClickListener(){ 
	                 public void onClick(DialogInterface dialog, int which) { 
	                 caja_ecuacion.setText(texto_truncado);
	                 System.out.println("t6");
	                 carac=caja_ecuacion.getText().length();
	                 caja_ecuacion.setSelection(carac);
	                 flag_de_igual=si_activo_igual;
                    	 if(flag_de_igual==1){
               		 		_BotonMas.setText("=");
       		        	 	_BotonMenos.setText("= -");                    		                    		 
                    	 }
	                }
	                }).show();				}
				else{
					new AlertDialog.Builder(this).setTitle("Modify Equation").setMessage("The equation you're trying to modify either no exists or haven't been written yet")
		                .setPositiveButton("OK", new DialogInterface.OnClickListener(){ 
		                 public void onClick(DialogInterface dialog, int which) { 
		                	 caja_ecuacion.setText(texto_truncado);
		                	 System.out.println("t5");
		                	 carac=caja_ecuacion.getText().length();
		                	 caja_ecuacion.setSelection(carac);
		                	 flag_de_igual=si_activo_igual;
	                    	 if(flag_de_igual==1){
                   		 		_BotonMas.setText("=");
           		        	 	_BotonMenos.setText("= -");                    		                    		 
	                    	 }
		                }
		                }).show();
					}
            	no_agregar_truncado=1;
        }
		
		}
		}
	
	
	/**
	 * Opens the main activity; it is called when the user confirms leaving.
	 */
	public void cambio_de_boton_cancelar_ecuaciones() {
  		Intent inicio = new Intent(this, MainActivity_Ecuaciones_VP.class);
  		startActivity(inicio);
  	}
 	
 	/**
 	 * Builds the hint from each active unknown's name followed by the equation number, joined by
 	 * '+' and closed by "=sol" and the number. It appends to mihint, so callers empty mihint
 	 * first.
 	 */
 	public void construir_hint(int numero){
            for(int i=0 ;i<no_ecuaciones;i++){
                if(mihint.equals("")){
                    mihint=""+literales[i]+numero;
                }
                else{
                    mihint=mihint+"+"+literales[i]+numero;	
                }
                    if(i==no_ecuaciones-1){
                        mihint=mihint+"="+"sol"+numero;
                    }
                }
            caja_ecuacion.setHint(mihint);
    }
  
    	 /**
    	  * Sets literal_a_escribir by scanning the text for the unknown names in order, where each
    	  * character matching the next expected name advances the count. Example: "2x+3" finds x,
    	  * so the next name written is y. cadena_termina_con_incognita then records whether the
    	  * text ends with any name in the whole table.
    	  */
    	 public void borrando_ecuacion(){
    		int j=0;
	        ecuacion = caja_ecuacion.getText().toString();
	        for(int i=0;i<ecuacion.length();i++){
	            String letra=""+ecuacion.charAt(i);
	            if(letra.equals(literales[j])){
	                j++;
	            }
	           
	        }
	        literal_a_escribir=j;
	        cadena_termina_con_incognita=0;
	        for(int i=0;i<literales.length;i++){
	            String letra=literales[i];
	            if(ecuacion.endsWith(letra)){
	                cadena_termina_con_incognita=1;	
	            }
	            
	        }
	        System.out.println("Global:"+cuenta_signo_global+" cuenta: "+cuenta_signo+"borro: "+borro_signo);
        
    	}


    /**
     * Counts the terms begun. The first character always counts once, since a leading '-' is
     * counted by the sign branch, and each later '+' or '-' counts, including the one in "=-".
     * Example: "-2x+3" gives 2, and "2x+3y=-5" gives 3.
     */
    public void cuenta_signo(String contenido){
		cuenta_signo=0;
		for(int i=0;i<contenido.length(); i++){
			if(i==0 && !(contenido.charAt(i)=='-')){
				cuenta_signo++;
			}
			else if(contenido.charAt(i)=='+'||contenido.charAt(i)=='-'){
				cuenta_signo++;
			}
			else if(contenido.charAt(i)=='='){
				borra_igual=1;
			}
		}
		// Fewer terms than unknowns means the '=' stage has not been reached, so the buttons go
		// back to plus and minus and are enabled.
		if(cuenta_signo<no_ecuaciones){
				_BotonMas.setText("+");
		        _BotonMas.setEnabled(true);
		        _BotonMenos.setText("-");
		        _BotonMenos.setEnabled(true);
		        flag_de_igual=0;
			}
		System.out.println("borro_igual"+borra_igual);	

	// An '=' seen before but absent now was deleted: the buttons are enabled and borra_igual
	// becomes 2, so the next press adds only '='. On a later edit that still has no '=',
	// borra_igual falls back to 0.
	if(borra_igual==1 && !contenido.contains("=")){
		System.out.println("22222");
		_BotonMas.setEnabled(true);
		_BotonMenos.setEnabled(true);
		borra_igual=2;
	}
	else if(!(contenido.contains("="))){
		borra_igual=0;
		}
	System.out.println("Total de signos"+cuenta_signo);
	System.out.println("literal"+literal);	
			
	borrando_ecuacion();	
		}

/**
 * Runs after every change to the box, including each setText made by the buttons, so the counters
 * always describe the text shown. Empty text resets the counters without calling cuenta_signo.
 */
@Override
public void afterTextChanged(Editable arg0) {
	System.out.println("Llama metodo");
	ecuacion = caja_ecuacion.getText().toString();
	cuenta_signo=0;
	if(ecuacion.length()>0){
			cuenta_signo(ecuacion);
	}
	else if(ecuacion.equals("")){
	System.out.println("vacia");
	literal=0;
	flag_de_igual=0;
	borro_signo=0;
	cuenta_signo=0;
	cuenta_signo_global=0;
	cuenta_global_y_cuenta_guales=0;
	}
}

/**
 * Only the state after an edit matters, so this callback and onTextChanged do nothing.
 */
@Override
public void beforeTextChanged(CharSequence arg0, int arg1, int arg2,
		int arg3) {
	
}

@Override
public void onFocusChange(View v, boolean hasFocus) {
}

@Override
public void onTextChanged(CharSequence arg0, int arg1, int arg2, int arg3) {
	
}

}
