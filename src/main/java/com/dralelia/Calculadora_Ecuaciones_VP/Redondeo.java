/*
 * Snaps float results that sit very close to a whole number. CorrigeValorDecimal zeroes values
 * within 0.001 of zero and rounds values within 0.0001 of an integer. EsEntero tests a 0.001
 * tolerance and stores the fractional part in parte_decimal.
 */
package com.dralelia.Calculadora_Ecuaciones_VP;

import android.app.Activity;

public class Redondeo extends Activity{
	float parte_decimal;


	public float CorrigeValorDecimal(float valor){
		if((valor<=0&&valor>=-0.001)||(valor>=0&&valor<=0.001)){
			valor = 0;
		}
		// The int cast truncates toward zero, so the fraction keeps the value's sign. For example,
		// -1.99995 gives -1 and a fraction of -0.99995, which is at most -0.9999, so the value
		// becomes -2.
		if(valor-( (int)valor) <1){
			if(valor-( (int)valor) >0&&valor-( (int)valor) >=0.9999){
				valor = (int)valor+1;
			}else if(valor-( (int)valor) >0&&valor-( (int)valor) <=0.0001){
				valor =(int) valor;
			}
			if(valor-( (int)valor) <0&&valor-( (int)valor) <=-0.9999){
				valor = (int)valor-1;
			}else if(valor-( (int)valor) <0&&valor-( (int)valor) >=-0.0001){
				valor =(int) valor;
			}	
		}
		return valor;

	}


	public boolean EsEntero(float numero){
		boolean es_entero=false;
		parte_decimal=numero-( (int)numero);
		System.out.println(numero+"-"+( (int)numero)+"="+parte_decimal);
		// Within 0.001 of a whole number on either side: 5.0005, 4.9999 and -3.0005 count as whole.
		if(Math.abs(numero-Math.round(numero))<=0.001){
			es_entero=true;	
		}
		return es_entero;
	}


}
