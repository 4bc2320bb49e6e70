package al.dev.hr.model.company

/*
Shift data class: Represents a shift within a company.
Parameters:
company (CompanyX): The company associated with the shift.
fromtime (List<Int>): The start time of the shift represented as a list of integers.
hours (Int): The total number of hours for the shift.
id (Int): The unique identifier for the shift.
name (String): The name of the shift.
status (Boolean): The status of the shift.
totime (List<Int>): The end time of the shift represented as a list of integers.
*/
data class Shift(
    val company: CompanyX,
    val fromtime: List<Int>,
    val hours: Int,
    val id: Int,
    val name: String,
    val status: Boolean,
    val totime: List<Int>
)
