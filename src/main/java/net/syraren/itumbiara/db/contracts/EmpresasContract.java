/*
 * Names the empresas table and its columns, and defines the two int values stored in the click
 * column.
 */
package net.syraren.itumbiara.db.contracts;

import android.provider.BaseColumns;

public class EmpresasContract {
    /**
     * Values of the "click" column. EMPRESA_CLICK rows open the detail screen; the others dial
     * the number.
     */
    public static final int EMPRESA_CLICK = 1;
    public static final int NOT_EMPRESA_CLICK = 0;

    public static abstract class Data implements BaseColumns {
        public static final String TABLE_NAME = "empresas";
        /**
         * Same value as BaseColumns._ID, which Android's CursorAdapter needs in any cursor it
         * binds.
         */
        public static final String ID = "_id";
        public static final String NOME = "nome";
        public static final String TELEFONE = "telefone";
        public static final String EMAIL = "email";
        public static final String SITE = "site";
        public static final String FACEBOOK = "facebook";
        /**
         * Column name for a city id; the cidades table keys its rows by _id.
         */
        public static final String CIDADE_ID = "cidade_id";
        public static final String CLICK = "click";
    }
}
