package com.dralelia.Calculadora_Ecuaciones_VP;

public final class BuildConfig {
  public static final boolean DEBUG = false;
}
