/*
 * Pairs each document category with a wire string and a string resource id, so code can show a
 * localized label and turn a stored text value back into its type.
 */
package al.dev.hr.model.documents

import al.dev.hr.R

/*
With each document type we attach a string id value
from the resources.
 */
@Suppress("SpellCheckingInspection")
enum class DocumentType(val value : String, val stringId : Int){
    EDUCATION("EDUCATION",R.string.document_type_education),
    IDENTITY("IDENTITY",R.string.document_type_identity),
    CONTRACT ("CONTRACT",R.string.document_type_contract),
    GENERATED_CONTRACT("GENERATED_CONTRACT",R.string.document_type_generated_contract),
    AMENDMENT_CONTRACT("AMENDMENT_CONTRACT",R.string.document_type_amendment_contract),
    WORK_CAPABILITY("WORK_CAPABILITY",R.string.document_type_work_capability),
    REFERENCES ("REFERENCES",R.string.document_type_references),
    CV ("CV",R.string.document_type_cv),
    EVALUATION("EVALUATION",R.string.document_type_evaluation),
    TRAINING ("TRAINING",R.string.document_type_training),
    CERTIFICATION("CERTIFICATION",R.string.document_type_certification),
    OTHER("OTHER",R.string.document_type_other),
    IMAGE("IMAGE",R.string.document_type_image);
    
    companion object{
        /**
         * Scans the values in order for an exact, case-sensitive match, so an unknown string such
         * as "cv" makes first throw NoSuchElementException instead of returning null.
         */
        fun fromString(value: String) : DocumentType = values().first { it.value == value }
    }
}
