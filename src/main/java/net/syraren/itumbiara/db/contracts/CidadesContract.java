/*
 * String constants that name the cidades table and its columns.
 */
package net.syraren.itumbiara.db.contracts;

import android.provider.BaseColumns;

public final class CidadesContract {
    public static abstract class Data implements BaseColumns {
        public static final String TABLE_NAME = "cidades";
        /**
         * Same value as BaseColumns._ID, the column Android cursor adapters require.
         */
        public static final String ID = "_id";
        public static final String NOME = "nome";
        public static final String ESTADO = "estado";
    }

}
